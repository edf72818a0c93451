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
    private int slot1 = Integer.MAX_VALUE;

    private int slot2 = Integer.MAX_VALUE;

    private int slot3 = Integer.MAX_VALUE;

    private int slot4 = Integer.MAX_VALUE;

    private int slot5 = Integer.MAX_VALUE;

    private int slot6 = Integer.MAX_VALUE;

    private int slot7 = Integer.MAX_VALUE;

    private int slot8 = Integer.MAX_VALUE;

    private int slot9 = Integer.MAX_VALUE;

    private int slot10 = Integer.MAX_VALUE;

    /**
     * コンストラクタ
     */
    public SlotValues() {
    }

    /**
     * getter slot1
     *
     * @return slot1
     */
    public final int getSlot1() {
        // Returns Integer.MAX_VALUE until a value is set. The same holds for every getter in this
        // class.
        return slot1;
    }

    /**
     * setter slot1
     *
     * @param slot1 slot1
     */
    public final void setSlot1(int slot1) {
        // There is no range check. Passing Integer.MAX_VALUE makes the slot read as unset again,
        // and the same holds for every setter here.
        this.slot1 = slot1;
    }

    /**
     * getter slot2
     *
     * @return slot2
     */
    public final int getSlot2() {
        return slot2;
    }

    /**
     * setter slot2
     *
     * @param slot2 slot2
     */
    public final void setSlot2(int slot2) {
        this.slot2 = slot2;
    }

    /**
     * getter slot3
     *
     * @return slot3
     */
    public final int getSlot3() {
        return slot3;
    }

    /**
     * setter slot3
     *
     * @param slot3 slot3
     */
    public final void setSlot3(int slot3) {
        this.slot3 = slot3;
    }

    /**
     * getter slot4
     *
     * @return slot4
     */
    public final int getSlot4() {
        return slot4;
    }

    /**
     * setter slot4
     *
     * @param slot4 slot4
     */
    public final void setSlot4(int slot4) {
        this.slot4 = slot4;
    }

    /**
     * getter slot5
     *
     * @return slot5
     */
    public final int getSlot5() {
        return slot5;
    }

    /**
     * setter slot5
     *
     * @param slot5 slot5
     */
    public final void setSlot5(int slot5) {
        this.slot5 = slot5;
    }

    /**
     * getter slot6
     *
     * @return slot6
     */
    public final int getSlot6() {
        return slot6;
    }

    /**
     * setter slot6
     *
     * @param slot6 slot6
     */
    public final void setSlot6(int slot6) {
        this.slot6 = slot6;
    }

    /**
     * getter slot7
     *
     * @return slot7
     */
    public final int getSlot7() {
        return slot7;
    }

    /**
     * setter slot7
     *
     * @param slot7 slot7
     */
    public final void setSlot7(int slot7) {
        this.slot7 = slot7;
    }

    /**
     * getter slot8
     *
     * @return slot8
     */
    public final int getSlot8() {
        return slot8;
    }

    /**
     * setter slot8
     *
     * @param slot8 slot8
     */
    public final void setSlot8(int slot8) {
        this.slot8 = slot8;
    }

    /**
     * getter slot9
     *
     * @return slot9
     */
    public final int getSlot9() {
        return slot9;
    }

    /**
     * setter slot9
     *
     * @param slot9 slot9
     */
    public final void setSlot9(int slot9) {
        this.slot9 = slot9;
    }

    /**
     * getter slot10
     *
     * @return slot10
     */
    public final int getSlot10() {
        return slot10;
    }

    /**
     * setter slot10
     *
     * @param slot10 slot10
     */
    public final void setSlot10(int slot10) {
        this.slot10 = slot10;
    }

}
