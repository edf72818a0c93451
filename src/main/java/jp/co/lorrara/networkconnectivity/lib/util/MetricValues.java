package jp.co.lorrara.networkconnectivity.lib.util;

/**
 * 本クラスでは、整数値を保持します。初期値は Integer.MAX_VALUE です。<br>
 *
 */
public final class MetricValues {

    /**
     * All thirteen metrics start at Integer.MAX_VALUE, which marks a value that was never set.
     * Callers must compare against that value, not against zero. Every metric has a getter and a
     * setter.
     */
    private int signalStrengthDbm = Integer.MAX_VALUE;

    private int asuLevel = Integer.MAX_VALUE;

    private int signalStrengthLevel = Integer.MAX_VALUE;

    private int lteRsrp = Integer.MAX_VALUE;

    private int lteRsrq = Integer.MAX_VALUE;

    private int lteRssnr = Integer.MAX_VALUE;

    private int evdoDbm = Integer.MAX_VALUE;

    private int evdoLevel = Integer.MAX_VALUE;

    private int evdoEcio = Integer.MAX_VALUE;

    private int evdoSnr = Integer.MAX_VALUE;

    private int cdmaLevel = Integer.MAX_VALUE;

    private int cdmaDbm = Integer.MAX_VALUE;

    private int cdmaEcio = Integer.MAX_VALUE;

    /**
     * コンストラクタ
     */
    public MetricValues() {
    }

    /**
     * getter signalStrengthDbm
     *
     * @return signalStrengthDbm
     */
    public final int getSignalStrengthDbm() {
        // Returns Integer.MAX_VALUE until a value is set. The same holds for every getter in this
        // class.
        return signalStrengthDbm;
    }

    /**
     * setter signalStrengthDbm
     *
     * @param signalStrengthDbm signalStrengthDbm
     */
    public final void setSignalStrengthDbm(int signalStrengthDbm) {
        // There is no range check. Passing Integer.MAX_VALUE makes the metric read as unset again,
        // and the same holds for every setter here.
        this.signalStrengthDbm = signalStrengthDbm;
    }

    /**
     * getter evdoDbm
     *
     * @return evdoDbm
     */
    public final int getEvdoDbm() {
        return evdoDbm;
    }

    /**
     * setter evdoDbm
     *
     * @param evdoDbm evdoDbm
     */
    public final void setEvdoDbm(int evdoDbm) {
        this.evdoDbm = evdoDbm;
    }

    /**
     * getter cdmaDbm
     *
     * @return cdmaDbm
     */
    public final int getCdmaDbm() {
        return cdmaDbm;
    }

    /**
     * setter cdmaDbm
     *
     * @param cdmaDbm cdmaDbm
     */
    public final void setCdmaDbm(int cdmaDbm) {
        this.cdmaDbm = cdmaDbm;
    }

    /**
     * getter asuLevel
     *
     * @return asuLevel
     */
    public final int getAsuLevel() {
        return asuLevel;
    }

    /**
     * setter asuLevel
     *
     * @param asuLevel asuLevel
     */
    public final void setAsuLevel(int asuLevel) {
        this.asuLevel = asuLevel;
    }

    /**
     * getter signalStrengthLevel
     *
     * @return signalStrengthLevel
     */
    public final int getSignalStrengthLevel() {
        return signalStrengthLevel;
    }

    /**
     * setter signalStrengthLevel
     *
     * @param signalStrengthLevel signalStrengthLevel
     */
    public final void setSignalStrengthLevel(int signalStrengthLevel) {
        this.signalStrengthLevel = signalStrengthLevel;
    }

    /**
     * getter evdoLevel
     *
     * @return evdoLevel
     */
    public final int getEvdoLevel() {
        return evdoLevel;
    }

    /**
     * setter evdoLevel
     *
     * @param evdoLevel evdoLevel
     */
    public final void setEvdoLevel(int evdoLevel) {
        this.evdoLevel = evdoLevel;
    }

    /**
     * getter cdmaLevel
     *
     * @return cdmaLevel
     */
    public final int getCdmaLevel() {
        return cdmaLevel;
    }

    /**
     * setter cdmaLevel
     *
     * @param cdmaLevel cdmaLevel
     */
    public final void setCdmaLevel(int cdmaLevel) {
        this.cdmaLevel = cdmaLevel;
    }

    /**
     * getter evdoEcio
     *
     * @return evdoEcio
     */
    public final int getEvdoEcio() {
        return evdoEcio;
    }

    /**
     * setter evdoEcio
     *
     * @param evdoEcio evdoEcio
     */
    public final void setEvdoEcio(int evdoEcio) {
        this.evdoEcio = evdoEcio;
    }

    /**
     * getter evdoSnr
     *
     * @return evdoSnr
     */
    public final int getEvdoSnr() {
        return evdoSnr;
    }

    /**
     * setter evdoSnr
     *
     * @param evdoSnr evdoSnr
     */
    public final void setEvdoSnr(int evdoSnr) {
        this.evdoSnr = evdoSnr;
    }

    /**
     * getter cdmaEcio
     *
     * @return cdmaEcio
     */
    public final int getCdmaEcio() {
        return cdmaEcio;
    }

    /**
     * setter cdmaEcio
     *
     * @param cdmaEcio cdmaEcio
     */
    public final void setCdmaEcio(int cdmaEcio) {
        this.cdmaEcio = cdmaEcio;
    }

    /**
     * getter lteRsrp
     *
     * @return lteRsrp
     */
    public final int getLteRsrp() {
        return lteRsrp;
    }

    /**
     * setter lteRsrp
     *
     * @param lteRsrp lteRsrp
     */
    public final void setLteRsrp(int lteRsrp) {
        this.lteRsrp = lteRsrp;
    }

    /**
     * getter lteRsrq
     *
     * @return lteRsrq
     */
    public final int getLteRsrq() {
        return lteRsrq;
    }

    /**
     * setter lteRsrq
     *
     * @param lteRsrq lteRsrq
     */
    public final void setLteRsrq(int lteRsrq) {
        this.lteRsrq = lteRsrq;
    }

    /**
     * getter lteRssnr
     *
     * @return lteRssnr
     */
    public final int getLteRssnr() {
        return lteRssnr;
    }

    /**
     * setter lteRssnr
     *
     * @param lteRssnr lteRssnr
     */
    public final void setLteRssnr(int lteRssnr) {
        this.lteRssnr = lteRssnr;
    }

}
