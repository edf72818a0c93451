package jp.co.lorrara.networkconnectivity.lib.util;

/**
 * 本クラスでは、整数値を保持します。初期値は Integer.MAX_VALUE です。<br>
 *
 */
public final class MetricValues {

    /**
     * All thirteen metrics start at Integer.MAX_VALUE, which marks a value that was never set.
     * Callers must compare against that value, not against zero. The accessors below appear in the
     * order 1, 7, 12, 2, 3, 8, 11, 9, 10, 13, 4, 5, 6, and every metric has a getter and a setter.
     */
    private int metric1 = Integer.MAX_VALUE;

    private int metric2 = Integer.MAX_VALUE;

    private int metric3 = Integer.MAX_VALUE;

    private int metric4 = Integer.MAX_VALUE;

    private int metric5 = Integer.MAX_VALUE;

    private int metric6 = Integer.MAX_VALUE;

    private int metric7 = Integer.MAX_VALUE;

    private int metric8 = Integer.MAX_VALUE;

    private int metric9 = Integer.MAX_VALUE;

    private int metric10 = Integer.MAX_VALUE;

    private int metric11 = Integer.MAX_VALUE;

    private int metric12 = Integer.MAX_VALUE;

    private int metric13 = Integer.MAX_VALUE;

    /**
     * コンストラクタ
     */
    public MetricValues() {
    }

    /**
     * getter metric1
     *
     * @return metric1
     */
    public final int getMetric1() {
        // Returns Integer.MAX_VALUE until a value is set. The same holds for every getter in this
        // class.
        return metric1;
    }

    /**
     * setter metric1
     *
     * @param metric1 metric1
     */
    public final void setMetric1(int metric1) {
        // There is no range check. Passing Integer.MAX_VALUE makes the metric read as unset again,
        // and the same holds for every setter here.
        this.metric1 = metric1;
    }

    /**
     * getter metric7
     *
     * @return metric7
     */
    public final int getMetric7() {
        return metric7;
    }

    /**
     * setter metric7
     *
     * @param metric7 metric7
     */
    public final void setMetric7(int metric7) {
        this.metric7 = metric7;
    }

    /**
     * getter metric12
     *
     * @return metric12
     */
    public final int getMetric12() {
        return metric12;
    }

    /**
     * setter metric12
     *
     * @param metric12 metric12
     */
    public final void setMetric12(int metric12) {
        this.metric12 = metric12;
    }

    /**
     * getter metric2
     *
     * @return metric2
     */
    public final int getMetric2() {
        return metric2;
    }

    /**
     * setter metric2
     *
     * @param metric2 metric2
     */
    public final void setMetric2(int metric2) {
        this.metric2 = metric2;
    }

    /**
     * getter metric3
     *
     * @return metric3
     */
    public final int getMetric3() {
        return metric3;
    }

    /**
     * setter metric3
     *
     * @param metric3 metric3
     */
    public final void setMetric3(int metric3) {
        this.metric3 = metric3;
    }

    /**
     * getter metric8
     *
     * @return metric8
     */
    public final int getMetric8() {
        return metric8;
    }

    /**
     * setter metric8
     *
     * @param metric8 metric8
     */
    public final void setMetric8(int metric8) {
        this.metric8 = metric8;
    }

    /**
     * getter metric11
     *
     * @return metric11
     */
    public final int getMetric11() {
        return metric11;
    }

    /**
     * setter metric11
     *
     * @param metric11 metric11
     */
    public final void setMetric11(int metric11) {
        this.metric11 = metric11;
    }

    /**
     * getter metric9
     *
     * @return metric9
     */
    public final int getMetric9() {
        return metric9;
    }

    /**
     * setter metric9
     *
     * @param metric9 metric9
     */
    public final void setMetric9(int metric9) {
        this.metric9 = metric9;
    }

    /**
     * getter metric10
     *
     * @return metric10
     */
    public final int getMetric10() {
        return metric10;
    }

    /**
     * setter metric10
     *
     * @param metric10 metric10
     */
    public final void setMetric10(int metric10) {
        this.metric10 = metric10;
    }

    /**
     * getter metric13
     *
     * @return metric13
     */
    public final int getMetric13() {
        return metric13;
    }

    /**
     * setter metric13
     *
     * @param metric13 metric13
     */
    public final void setMetric13(int metric13) {
        this.metric13 = metric13;
    }

    /**
     * getter metric4
     *
     * @return metric4
     */
    public final int getMetric4() {
        return metric4;
    }

    /**
     * setter metric4
     *
     * @param metric4 metric4
     */
    public final void setMetric4(int metric4) {
        this.metric4 = metric4;
    }

    /**
     * getter metric5
     *
     * @return metric5
     */
    public final int getMetric5() {
        return metric5;
    }

    /**
     * setter metric5
     *
     * @param metric5 metric5
     */
    public final void setMetric5(int metric5) {
        this.metric5 = metric5;
    }

    /**
     * getter metric6
     *
     * @return metric6
     */
    public final int getMetric6() {
        return metric6;
    }

    /**
     * setter metric6
     *
     * @param metric6 metric6
     */
    public final void setMetric6(int metric6) {
        this.metric6 = metric6;
    }

}
