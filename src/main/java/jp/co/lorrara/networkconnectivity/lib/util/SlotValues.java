package jp.co.lorrara.networkconnectivity.lib.util;

/**
 * 本クラスでは、整数値を保持します。初期値は Integer.MAX_VALUE です。<br>
 *
 */
public final class SlotValues {

    /**
     * All ten slots start at Integer.MAX_VALUE, which marks a value that was never set. Callers
     * must compare against that value, not against zero, because zero can be a real value.
     */
    private int cid = Integer.MAX_VALUE;

    private int lac = Integer.MAX_VALUE;

    private int psc = Integer.MAX_VALUE;

    private int baseStationId = Integer.MAX_VALUE;

    private int baseStationLatitude = Integer.MAX_VALUE;

    private int baseStationLongitude = Integer.MAX_VALUE;

    private int cdmaSystemId = Integer.MAX_VALUE;

    private int lteCi = Integer.MAX_VALUE;

    private int ltePci = Integer.MAX_VALUE;

    private int lteTac = Integer.MAX_VALUE;

    /**
     * コンストラクタ
     */
    public SlotValues() {
    }

    /**
     * getter cid
     *
     * @return cid
     */
    public final int getCid() {
        // Returns Integer.MAX_VALUE until a value is set. The same holds for every getter in this
        // class.
        return cid;
    }

    /**
     * setter cid
     *
     * @param cid cid
     */
    public final void setCid(int cid) {
        // There is no range check. Passing Integer.MAX_VALUE makes the slot read as unset again,
        // and the same holds for every setter here.
        this.cid = cid;
    }

    /**
     * getter lac
     *
     * @return lac
     */
    public final int getLac() {
        return lac;
    }

    /**
     * setter lac
     *
     * @param lac lac
     */
    public final void setLac(int lac) {
        this.lac = lac;
    }

    /**
     * getter psc
     *
     * @return psc
     */
    public final int getPsc() {
        return psc;
    }

    /**
     * setter psc
     *
     * @param psc psc
     */
    public final void setPsc(int psc) {
        this.psc = psc;
    }

    /**
     * getter baseStationId
     *
     * @return baseStationId
     */
    public final int getBaseStationId() {
        return baseStationId;
    }

    /**
     * setter baseStationId
     *
     * @param baseStationId baseStationId
     */
    public final void setBaseStationId(int baseStationId) {
        this.baseStationId = baseStationId;
    }

    /**
     * getter baseStationLatitude
     *
     * @return baseStationLatitude
     */
    public final int getBaseStationLatitude() {
        return baseStationLatitude;
    }

    /**
     * setter baseStationLatitude
     *
     * @param baseStationLatitude baseStationLatitude
     */
    public final void setBaseStationLatitude(int baseStationLatitude) {
        this.baseStationLatitude = baseStationLatitude;
    }

    /**
     * getter baseStationLongitude
     *
     * @return baseStationLongitude
     */
    public final int getBaseStationLongitude() {
        return baseStationLongitude;
    }

    /**
     * setter baseStationLongitude
     *
     * @param baseStationLongitude baseStationLongitude
     */
    public final void setBaseStationLongitude(int baseStationLongitude) {
        this.baseStationLongitude = baseStationLongitude;
    }

    /**
     * getter cdmaSystemId
     *
     * @return cdmaSystemId
     */
    public final int getCdmaSystemId() {
        return cdmaSystemId;
    }

    /**
     * setter cdmaSystemId
     *
     * @param cdmaSystemId cdmaSystemId
     */
    public final void setCdmaSystemId(int cdmaSystemId) {
        this.cdmaSystemId = cdmaSystemId;
    }

    /**
     * getter lteCi
     *
     * @return lteCi
     */
    public final int getLteCi() {
        return lteCi;
    }

    /**
     * setter lteCi
     *
     * @param lteCi lteCi
     */
    public final void setLteCi(int lteCi) {
        this.lteCi = lteCi;
    }

    /**
     * getter ltePci
     *
     * @return ltePci
     */
    public final int getLtePci() {
        return ltePci;
    }

    /**
     * setter ltePci
     *
     * @param ltePci ltePci
     */
    public final void setLtePci(int ltePci) {
        this.ltePci = ltePci;
    }

    /**
     * getter lteTac
     *
     * @return lteTac
     */
    public final int getLteTac() {
        return lteTac;
    }

    /**
     * setter lteTac
     *
     * @param lteTac lteTac
     */
    public final void setLteTac(int lteTac) {
        this.lteTac = lteTac;
    }

}
