/*
 * Immutable holder of one PHS state reading: two int states and six strings, fixed at construction
 * and returned unchanged by the getters. Nothing is validated or copied, so null strings pass
 * straight through to callers.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

/**
 * PHS の状態を保持します。PhsStateInfo.PhsStateReceiver が結果受信時に作成します。<br>
 */
public final class PhsSnapshot {

    private final int callState;

    private final int serviceState;

    private final String carrier;

    private final String connectSlot;

    private final String mobulationType;

    private final String redistedCsid;

    private final String rssi;

    private final String slotError;

    /**
     * コンストラクタ<br>
     */
    public PhsSnapshot(int callState, int serviceState, String carrier, String connectSlot,
            String mobulationType, String redistedCsid, String rssi, String slotError) {
        // The six String parameters sit side by side and are assigned purely by position, so
        // swapping two of them compiles and goes unnoticed.
        this.callState = callState;
        this.serviceState = serviceState;
        this.carrier = carrier;
        this.connectSlot = connectSlot;
        this.mobulationType = mobulationType;
        this.redistedCsid = redistedCsid;
        this.rssi = rssi;
        this.slotError = slotError;
    }

    public final int getCallState() {
        return callState;
    }

    public final int getServiceState() {
        return serviceState;
    }

    public final String getCarrier() {
        return carrier;
    }

    public final String getConnectSlot() {
        return connectSlot;
    }

    public final String getMobulationType() {
        return mobulationType;
    }

    public final String getRedistedCsid() {
        return redistedCsid;
    }

    public final String getRssi() {
        return rssi;
    }

    public final String getSlotError() {
        return slotError;
    }
}
