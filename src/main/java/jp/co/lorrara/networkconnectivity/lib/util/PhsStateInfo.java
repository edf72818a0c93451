/*
 * Reads the state of a PHS line through a platform class that is looked up by name and may be
 * absent. getInstance builds one shared instance and, only when android.net.PhsStateInfo exists,
 * registers PhsStateReceiver for the result broadcast. requestState queues an optional Launcher
 * and broadcasts the query action. When a reply arrives, the receiver stores its extra as
 * serviceObject, reads each value by reflection into a PhsSnapshot kept in state, and starts the
 * oldest queued Launcher. Replies and callbacks are paired first in, first out.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PhsStateInfo {

    /**
     * Used as the log tag by the getters and the receiver.
     */
    static String receiverTag = "PhsStateReceiver";

    /**
     * Action of the reply broadcast; the receiver handles no other action.
     */
    static String resultAction = "com.android.phone.intent.RESULT_PHS_STATE";

    private static String queryAction = "com.android.phone.intent.GET_PHS_STATE";

    static String extraState = "com.android.phone.extra.PHS_STATE.STATE";

    /**
     * Set once by the first getInstance call; later calls return it whatever context they pass.
     */
    private static PhsStateInfo instance = null;

    /**
     * True only when the platform class was found and the receiver was registered.
     */
    private boolean available = false;

    Context context;

    /**
     * Null until the first reply arrives; each reply replaces it.
     */
    PhsSnapshot state = null;

    /**
     * Launchers waiting for a reply, in request order; a concurrent queue, so offer and poll need
     * no locking.
     */
    final Queue listenerQueue = new ConcurrentLinkedQueue();

    /**
     * Latest object taken from the reply extra; every getter returns its default while this is
     * null.
     */
    Object serviceObject;

    private PhsStateReceiver receiver;

    /**
     * android.net.PhsStateInfo クラスが存在する場合、trueを返却します。<br>
     *
     * @return android.net.PhsStateInfo クラスが存在する場合、true。
     */
    private static boolean isPhsApiPresent() {
        // Any exception, such as ClassNotFoundException, is taken to mean the API is absent.
        try {
            Class.forName("android.net.PhsStateInfo");
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * PhsStateInfoを使える場合、trueを返却します。<br>
     *
     * @return PhsStateInfoを使える場合、 true
     */
    public final boolean isAvailable() {
        return this.available;
    }

    /**
     * このクラスのコンストラクタ<br>
     *
     * @param context Context
     */
    private PhsStateInfo(Context context) {
        this.context = context;
    }

    /**
     *
     * @return PHSの状態
     */
    public final PhsSnapshot getState() {
        return this.state;
    }

    /**
     * PHSの状態取得を要求するブロードキャストを送信します。<br>
     *
     * @param context Context
     * @param callback 結果受信時に実行する処理
     */
    public final void requestState(Context context, Launcher callback) {
        // A null callback is not queued, so its reply updates state and starts whichever Launcher
        // was queued earlier, if any.
        if (callback != null) {
            this.listenerQueue.offer(callback);
        }
        Intent intent = new Intent();
        intent.setAction(queryAction);
        // If PHS is unavailable, no receiver was registered, so queued callbacks are never
        // started.
        context.sendBroadcast(intent);
    }

    /**
     * 本クラスのインスタンスを取得します。<br>
     *
     * @param context Context
     */
    public static PhsStateInfo getInstance(Context context) {
        // Returns the cached instance, and the context argument of later calls is ignored.
        if (instance != null) {
            return instance;
        }
        // The first context is kept for registering the receiver and for logging.
        instance = new PhsStateInfo(context);

        if (isPhsApiPresent()) {
            instance.available = true;
            instance.receiver = new PhsStateReceiver(instance);
            // 結果を受け取るBroadcastReceiver登録。
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(resultAction);
            // The receiver stays registered for the life of the instance; the shown code never
            // unregisters it.
            instance.context.registerReceiver(instance.receiver, intentFilter);

        } else {
            instance.available = false;
        }
        return instance;

    }

    /**
     * Phoneサービスの状態を取得します。<br>
     *
     * @return Phoneサービスの状態
     */
    final Integer getServiceState() { // int serviceState
        // -1 marks an unset value, returned when serviceObject is null or when the reflective call
        // throws.
        Integer ret = Integer.valueOf(-1);
        // サービスがnullの場合は未設定(-1)を返す。
        if (serviceObject == null) {
            return ret;
        }
        try {
            // Looked up by name on every call because the class may not exist on the device; the
            // method takes no arguments.
            Class<?> phsStateClazz = Class.forName("android.net.PhsStateInfo");
            Method method = phsStateClazz.getMethod("getPhsServiceState");
            // リフレクションで値を取得(Integer)
            Object result = method.invoke(serviceObject);
            ret = (Integer) result;

        } catch (Exception e) {
            DebugLog.logErrorException(context, receiverTag, "", e);
        }

        return ret;
    }

    /**
     * Phone呼び出しの状態を取得します。<br>
     *
     * @return Phone呼び出しの状態
     */
    final Integer getCallState() { // int callState
        // Same pattern as getServiceState, reading the call state instead.
        Integer ret = Integer.valueOf(-1);
        // サービスがnullの場合は未設定(-1)を返す。
        if (serviceObject == null) {
            return ret;
        }
        try {
            Class<?> phsStateClazz = Class.forName("android.net.PhsStateInfo");
            Method method = phsStateClazz.getMethod("getPhsCallState");
            // リフレクションで値を取得(Integer)
            Object result = method.invoke(serviceObject);
            ret = (Integer) result;

        } catch (Exception e) {
            DebugLog.logErrorException(context, receiverTag, "", e);
        }

        return ret;
    }

    final String getCarrier() { // String carrier
        // Returns the empty string when no reply has been stored or the reflective call fails.
        String ret = "";
        // サービスがnullの場合は未設定(空文字)を返す。
        if (serviceObject == null) {
            return ret;
        }
        try {
            Class<?> phsStateClazz = Class.forName("android.net.PhsStateInfo");
            Method method = phsStateClazz.getMethod("getCarrier");
            // リフレクションで値を取得(String)
            Object result = method.invoke(serviceObject);
            ret = (String) result;

        } catch (Exception e) {
            DebugLog.logErrorException(context, receiverTag, "", e);
        }

        return ret;
    }

    final String getRssi() { // String rssi
        String ret = "";
        // サービスがnullの場合は未設定(空文字)を返す。
        if (serviceObject == null) {
            return ret;
        }
        try {
            Class<?> phsStateClazz = Class.forName("android.net.PhsStateInfo");
            Method method = phsStateClazz.getMethod("getRssi");
            // リフレクションで値を取得(String)
            Object result = method.invoke(serviceObject);
            ret = (String) result;

        } catch (Exception e) {
            DebugLog.logErrorException(context, receiverTag, "", e);
        }

        return ret;
    }

    final String getSlotError() { // String slotError
        String ret = "";
        // サービスがnullの場合は未設定(空文字)を返す。
        if (serviceObject == null) {
            return ret;
        }
        try {
            Class<?> phsStateClazz = Class.forName("android.net.PhsStateInfo");
            Method method = phsStateClazz.getMethod("getSlotError");
            // リフレクションで値を取得(String)
            Object result = method.invoke(serviceObject);
            ret = (String) result;

        } catch (Exception e) {
            DebugLog.logErrorException(context, receiverTag, "", e);
        }

        return ret;
    }

    final String getConnectSlot() { // String connectslot
        String ret = "";
        // サービスがnullの場合は未設定(空文字)を返す。
        if (serviceObject == null) {
            return ret;
        }
        try {
            Class<?> phsStateClazz = Class.forName("android.net.PhsStateInfo");
            Method method = phsStateClazz.getMethod("getConnectSlot");
            // リフレクションで値を取得(String)
            Object result = method.invoke(serviceObject);
            ret = (String) result;

        } catch (Exception e) {
            DebugLog.logErrorException(context, receiverTag, "", e);
        }

        return ret;
    }

    final String getRedistedCsid() { // String redistedcsid
        String ret = "";
        // サービスがnullの場合は未設定(空文字)を返す。
        if (serviceObject == null) {
            return ret;
        }
        try {
            Class<?> phsStateClazz = Class.forName("android.net.PhsStateInfo");
            Method method = phsStateClazz.getMethod("getRedistedCsid");
            // リフレクションで値を取得(String)
            Object result = method.invoke(serviceObject);
            ret = (String) result;

        } catch (Exception e) {
            DebugLog.logErrorException(context, receiverTag, "", e);
        }

        return ret;
    }

    final String getModulationType() { // String mobulationtype
        String ret = "";
        // サービスがnullの場合は未設定(空文字)を返す。
        if (serviceObject == null) {
            return ret;
        }
        try {
            Class<?> phsStateClazz = Class.forName("android.net.PhsStateInfo");
            // The reflective name getMobulationType must match the platform method, not this
            // method's name.
            Method method = phsStateClazz.getMethod("getMobulationType");
            // リフレクションで値を取得(String)
            Object result = method.invoke(serviceObject);
            ret = (String) result;

        } catch (Exception e) {
            DebugLog.logErrorException(context, receiverTag, "", e);
        }

        return ret;
    }

    /**
     * Turns each reply broadcast into a PhsSnapshot and writes it into its owner's fields.
     */
    public static class PhsStateReceiver extends BroadcastReceiver {

        private PhsStateInfo owner;

        /**
         * コンストラクタ<br>
         *
         * @param parent PhsStateInfo
         */
        public PhsStateReceiver(PhsStateInfo parent) {
            this.owner = parent;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DebugLog.logDebug(this.owner.context, receiverTag, "action=" + action);
            if (action.equals(resultAction)) {
                // Stored before the getters run, because each getter reads serviceObject.
                this.owner.serviceObject = intent.getParcelableExtra(extraState);
                int callState = this.owner.getCallState();
                int serviceState = this.owner.getServiceState();
                String carrier = this.owner.getCarrier();
                String connectSlot = this.owner.getConnectSlot();
                String modulationType = this.owner.getModulationType();
                String redistedCsid = this.owner.getRedistedCsid();
                String rssi = this.owner.getRssi();
                String slotError = this.owner.getSlotError();

                // The constructor arguments follow the order of the getters: callState,
                // serviceState, carrier, connectSlot, modulationType, redistedCsid, rssi,
                // slotError.
                this.owner.state = new PhsSnapshot(callState, serviceState, carrier, connectSlot, modulationType, redistedCsid,
                        rssi, slotError);
                // One waiting Launcher is started per reply, the earliest queued; with two
                // requests pending, the first reply starts the first Launcher and the second reply
                // starts the second.
                Launcher callback = (Launcher) this.owner.listenerQueue.poll();
                if (callback != null) {
                    DebugLog.logDebug(this.owner.context, receiverTag, "_listener.onResultPhsState");
                    // state is already replaced, so the Launcher can read the new snapshot through
                    // getState.
                    callback.start();
                }
            }
        }
    }
}
