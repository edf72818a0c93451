package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the PHS result broadcast and stores a fresh snapshot on its owner.
 */
public class PhsStateInfo$PhsStateReceiver extends BroadcastReceiver {

    private PhsStateInfo owner;

    /**
     * コンストラクタ<br>
     *
     * @param parent PhsStateInfo
     */
    public PhsStateInfo$PhsStateReceiver(PhsStateInfo parent) {
        this.owner = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DebugLog.logDebug(this.owner.context, PhsStateInfo.receiverTag, "action=" + action);
        // Only the result action is handled; other actions are logged and ignored.
        if (action.equals(PhsStateInfo.resultAction)) {
            // This must be set before the getters below run, because each of them reads it through
            // reflection.
            this.owner.serviceObject = intent.getParcelableExtra(PhsStateInfo.extraState);
            int callState = this.owner.getCallState();
            int serviceState = this.owner.getServiceState();
            String carrier = this.owner.getCarrier();
            String connectSlot = this.owner.getConnectSlot();
            String modulationType = this.owner.getModulationType();
            String redistedCsid = this.owner.getRedistedCsid();
            String rssi = this.owner.getRssi();
            String slotError = this.owner.getSlotError();

            // The snapshot is replaced before the callback runs, so the callback sees the values
            // from this reply.
            this.owner.state = new PhsSnapshot(callState, serviceState, carrier, connectSlot, modulationType, redistedCsid,
                    rssi, slotError);
            // Only the oldest waiting callback runs. Any others stay queued for later replies.
            Launcher callback = (Launcher) this.owner.listenerQueue.poll();
            if (callback != null) {
                DebugLog.logDebug(this.owner.context, PhsStateInfo.receiverTag, "_listener.onResultPhsState");
                callback.start();
            }
        }
    }
}
