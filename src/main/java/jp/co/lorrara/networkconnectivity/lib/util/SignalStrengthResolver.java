/*
 * Collects mobile-radio, Wi-Fi, connectivity and screen state from Android system services and
 * turns it into numbers and strings for callers. The constructor fetches the telephony, Wi-Fi and
 * power managers and asks PhsStateInfo for its state. startSignalListening registers a
 * PhoneStateTracker built around this instance, and stopSignalListening unregisters it. Many
 * getters read the signalStrength, serviceState and cellLocation fields, which this class never
 * assigns itself, and return Integer.MAX_VALUE as the invalid value while the needed object is
 * missing. Cell identity and signal metrics come from one registered CellInfo that updateCellInfo
 * picks on first use and that is then reused. Operator and SIM names fall back to values kept in
 * the "SignalStrengthResolver" shared preferences.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Apart from the log tag, all state is per instance: each resolver holds its own listener and its
 * own cached radio objects, while the two ID builders and computeWcdmaDbm are static and need no
 * instance.
 */
public final class SignalStrengthResolver {
    /**
     * ログタグ.
     */
    private static final String LOG_TAG = "SignalStrengthResolver";

    /**
     * コンテキスト.
     */
    Context context = null;

    /**
     * シグナルストレングス.
     */
    SignalStrength signalStrength;

    /**
     * サービスステート.
     */
    ServiceState serviceState;

    /**
     * セルロケーション.
     */
    CellLocation cellLocation;

    /**
     * ネットワークタイプ.
     */
    private String networkType;

    /**
     * テレフォニーマネージャ.
     */
    TelephonyManager telephonyManager = null;

    /**
     * Wi-Fiマネージャ.
     */
    private WifiManager wifiManager = null;

    /**
     * リスナー.
     */
    private PhoneStateListener phoneStateListener;

    /**
     * セルインフォ.
     */
    private CellInfo cellInfo;

    /**
     * PhsStateInfo.
     */
    private PhsStateInfo phsStateInfo;

    /**
     * PowerManager.
     */
    private PowerManager powerManager;

    /**
     * コンストラクタ.
     * 
     * @param context コンテキスト
     */
    public SignalStrengthResolver(Context context) {

        // Each system manager is fetched once here, and later methods use these fields directly;
        // only getCallState and getDataState test telephonyManager for null, and only isScreenOn
        // tests powerManager.
        this.context = context;
        telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        // PhsStateInfo is obtained from its getInstance method, and a request is made with a null
        // listener; setPhsListener repeats the same request with a listener.
        phsStateInfo = PhsStateInfo.getInstance(this.context);
        phsStateInfo.requestState(this.context, null);
        powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);
    }

    /**
     * 電波状態の監視を開始する.
     */
    public void startSignalListening() {

        DebugLog.logDebug(context, LOG_TAG, "bindSignalStrength");
        // The listener is registered only once. Further calls do nothing until stopSignalListening
        // clears it.
        if (phoneStateListener == null) {
            // The field is assigned before the permission check, which is why the early return
            // below has to reset it.
            phoneStateListener = new PhoneStateTracker(this);
            try {
                // permissionがない場合return
                if (!LibCommons.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // Nothing was registered, so a later start may try again.
                    phoneStateListener = null;
                    return;
                }

                // AndroidOSのバージョン判定
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Before API 17 the cell-info event is not requested, so only signal strength,
                    // cell location and service state events are asked for.
                    telephonyManager.listen(phoneStateListener,
                            PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                                    | PhoneStateListener.LISTEN_CELL_LOCATION
                                    | PhoneStateListener.LISTEN_SERVICE_STATE);
                } else {
                    try {
                        // From API 17 on, cell-info events are requested too; if the system
                        // rejects that set with a SecurityException, registration is retried
                        // without LISTEN_CELL_INFO.
                        telephonyManager.listen(phoneStateListener,
                                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                                        | PhoneStateListener.LISTEN_CELL_LOCATION
                                        | PhoneStateListener.LISTEN_SERVICE_STATE
                                        | PhoneStateListener.LISTEN_CELL_INFO);
                    } catch (SecurityException se) {
                        DebugLog.logErrorException(context, LOG_TAG, "SecurityException", se);
                        telephonyManager.listen(phoneStateListener,
                                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                                        | PhoneStateListener.LISTEN_CELL_LOCATION
                                        | PhoneStateListener.LISTEN_SERVICE_STATE);
                    }
                }
            } catch (Exception ex) {
                // Any other failure, including one from the fallback listen call, is only logged,
                // and phoneStateListener stays non-null, so later start calls do nothing until
                // stopSignalListening is called.
                DebugLog.logErrorException(context, LOG_TAG, "SecurityException", ex);
            }
        }
    }

    /**
     * 電波状態の監視を停止する.
     */
    public void stopSignalListening() {

        DebugLog.logDebug(context, LOG_TAG, "unbindSignalStrength");
        if (phoneStateListener != null) {
            // LISTEN_NONE removes every event for this listener; clearing the field afterwards
            // lets startSignalListening register a new tracker.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
    }

    public boolean isPhsReady() {

        // Reports the availability held by the PhsStateInfo obtained in the constructor.
        return phsStateInfo.isAvailable();
    }

    public PhsSnapshot getPhsSnapshot() {

        // Returns the PhsSnapshot currently held by PhsStateInfo.
        return phsStateInfo.getState();
    }

    public void setPhsListener(Launcher listener) {

        // Issues a new state request to PhsStateInfo with the given listener, the same call the
        // constructor makes with null.
        phsStateInfo.requestState(context, listener);
    }

    /**
     * GSM か CDMA か.
     * 
     * @return
     */
    public boolean isGsmNetwork() {

        // While no SignalStrength is held, both this method and isCdmaNetwork return false, so
        // they are complements only once signalStrength is set.
        boolean result = false;

        if (signalStrength != null) {
            if (signalStrength.isGsm()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * CDMA か GSM か.
     * 
     * @return
     */
    public boolean isCdmaNetwork() {

        // Same null rule as isGsmNetwork: with signalStrength null this also returns false.
        boolean result = false;

        if (signalStrength != null) {
            if (!signalStrength.isGsm()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 電波状態の取得。
     * 
     * @return 電波状態の値
     */
    public int getSignalLevel() {

        // signalStrength がない場合 無効値を返す。
        if (signalStrength == null) {
            return Integer.MAX_VALUE;
        }

        // ネットワークに接続していない場合，99を返す
        if (!isNetworkConnected()) {
            return 99;
        }

        // getLevel が取得できる場合はその値を使う
        int value = readSignalLevel();
        // readSignalLevel gives Integer.MAX_VALUE only when SignalStrength has no getLevel method
        // or the call fails; only then do the hand-made thresholds below run.
        if (value != Integer.MAX_VALUE) {
            return value;
        }

        // GSM
        if (!isCdmaNetwork()) {
            // signalStrength is non-null here, so isCdmaNetwork being false means isGsm() is true.
            // Example: a raw value of 9 is not 99, not at most 2 and not at least 12, but is at
            // least 8, so 3 is returned.
            value = signalStrength.getGsmSignalStrength();

            // 99：「Worst」
            if (value == 99) {
                return 99;
            }

            // 0-2：「Poor」
            if (value <= 2) {
                return 0;
            }
            // 12-31：「Excellent」
            if (value >= 12) {
                return 4;
            }
            // 8-11：「Good」
            if (value >= 8) {
                return 3;
            }
            // 5-7：「Moderate」
            if (value >= 5) {
                return 2;
            }

            // 3-4：「Marginal」
            return 1;
        }

        // CDMA/EVDO
        boolean useEvdo = false;

        // Without a ServiceState the EVDO test is skipped and the plain CDMA thresholds below are
        // used.
        if (this.serviceState != null) {
            // 無線技術の値 7 = EVDO_0, 8 = EVDO_A, 12 = EVDO_B
            int dataNetworkType = this.readRadioTechnology();
            // readRadioTechnology returns 0 when the method is missing or its call fails, and 0
            // matches none of the three values, so CDMA is used then.
            useEvdo = (dataNetworkType == 7) ? true
                    : (dataNetworkType == 8) ? true
                            : (dataNetworkType == 12) ? true : false;
        }
        if (useEvdo) {
            // dBm and SNR are each mapped to 0..4 and the lower level wins. Example: evdoDbm -80
            // gives 2 (at least -90) and evdoSnr 6 gives 3 (at least 5), so 2 is returned.
            int evdoDbm = signalStrength.getEvdoDbm();
            int evdoSnr = signalStrength.getEvdoSnr();
            int levelEvdoDbm = 0;
            int levelEvdoSnr = 0;
            if (evdoDbm >= -65) {
                levelEvdoDbm = 4;
            } else if (evdoDbm >= -75) {
                levelEvdoDbm = 3;
            } else if (evdoDbm >= -90) {
                levelEvdoDbm = 2;
            } else if (evdoDbm >= -105) {
                levelEvdoDbm = 1;
            }
            // An SNR of 0 or below stays at level 0, because the last test is strictly greater
            // than zero, and that forces the result to 0.
            if (evdoSnr >= 7) {
                levelEvdoSnr = 4;
            } else if (evdoSnr >= 5) {
                levelEvdoSnr = 3;
            } else if (evdoSnr >= 3) {
                levelEvdoSnr = 2;
            } else if (evdoSnr > 0) {
                levelEvdoSnr = 1;
            }
            return levelEvdoDbm < levelEvdoSnr ? levelEvdoDbm : levelEvdoSnr;
        }

        // Plain CDMA combines dBm and Ec/Io the same way. Example: cdmaDbm -90 gives 2 and
        // cdmaEcio -100 gives 3, so 2 is returned; dBm below -100 or Ec/Io below -150 forces 0.
        int cdmaDbm = signalStrength.getCdmaDbm();
        int cdmaEcio = signalStrength.getCdmaEcio();
        int levelCdmaDbm = 0;
        int levelCdmaEcio = 0;
        if (cdmaDbm >= -75) {
            levelCdmaDbm = 4;
        } else if (cdmaDbm >= -85) {
            levelCdmaDbm = 3;
        } else if (cdmaDbm >= -95) {
            levelCdmaDbm = 2;
        } else if (cdmaDbm >= -100) {
            levelCdmaDbm = 1;
        }
        if (cdmaEcio >= -90) {
            levelCdmaEcio = 4;
        } else if (cdmaEcio >= -110) {
            levelCdmaEcio = 3;
        } else if (cdmaEcio >= -130) {
            levelCdmaEcio = 2;
        } else if (cdmaEcio >= -150) {
            levelCdmaEcio = 1;
        }
        return levelCdmaDbm < levelCdmaEcio ? levelCdmaDbm : levelCdmaEcio;
    }

    /**
     * 無線方式の種別.
     * 
     * @return int
     */
    private int readRadioTechnology() {

        int retValue = 0;

        // getDeclaredMethods also lists non-public methods, so the method is found by name. A call
        // that throws, for example because access is refused, is logged and leaves 0. Only the
        // first method with this name is tried: the loop breaks after it whether the call worked
        // or not.
        Method[] methods = this.serviceState.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (!method.getName().equals("getRadioTechnology")) {
                continue;
            }

            try {
                // The cast unboxes the result; a null or non-Integer return throws here and is
                // caught below, leaving 0.
                retValue = (Integer) method.invoke(this.serviceState);
            } catch (Exception e) {
                DebugLog.logErrorException(context, LOG_TAG, "Failed to invoke getRadioTechnology.", e);
            }

            break;
        }
        return retValue;
    }

    /**
     * 電波状態の強度点.
     * 
     * @return int
     */
    private int readSignalLevel() {

        int retValue = Integer.MAX_VALUE;

        // Same lookup as readRadioTechnology, but the fallback is Integer.MAX_VALUE, which
        // getSignalLevel reads as no level available.
        Method[] methods = this.signalStrength.getClass().getDeclaredMethods();
        for (Method method : methods) {
            if (!method.getName().equals("getLevel")) {
                continue;
            }

            try {
                retValue = (Integer) method.invoke(this.signalStrength);
            } catch (Exception e) {
                DebugLog.logErrorException(context, LOG_TAG, "Failed to invoke getLevel.", e);
            }

            break;
        }
        return retValue;
    }

    /**
     * PLMNを取得する。
     * 
     * @return String PLMN
     */
    public String getPlmn() {

        // The network operator is used first. When it is null or empty, the value stored under
        // PLMN is returned, or an empty string if none is stored; nothing in this class writes
        // that key.
        String result = telephonyManager.getNetworkOperator();
        if (TextUtils.isEmpty(result)) {
            result = context.getSharedPreferences("SignalStrengthResolver", Context.MODE_PRIVATE).getString("PLMN", "");
        }
        return result;
    }

    /**
     * PLMNとキャリア名をプリファレンスに保存してよいか.
     * 
     * @return ネットワークがどちらも報告している場合 true
     */
    boolean shouldStoreOperatorInfo() {
        // Like getSimPlmn, only non-empty values are stored, so an empty report never replaces the
        // stored fallback of getPlmn and getCarrierName.
        return !TextUtils.isEmpty(telephonyManager.getNetworkOperator())
                && !TextUtils.isEmpty(telephonyManager.getNetworkOperatorName());
    }

    /**
     * ネットワーク名（キャリア名）を取得する。
     * 
     * @return String ネットワーク名（キャリア名）
     */
    public String getCarrierName() {

        // Same fallback as getPlmn, using the CarrierName key, which this class also never writes.
        String result = telephonyManager.getNetworkOperatorName();
        if (TextUtils.isEmpty(result)) {
            result = context.getSharedPreferences("SignalStrengthResolver", Context.MODE_PRIVATE).getString("CarrierName", "");
        }
        return result;
    }

    /**
     * 有効なSIMカードから取得したSIM Operator（PLMN：Public Land Mobile Network）を返します。
     * 
     * @return String SIMから取得したPLMN
     */
    public String getSimPlmn() {

        // Unlike getPlmn, a non-empty SIM value is saved under PLMNSIM, so the preference keeps
        // the last non-empty reading and an empty reading returns that saved value.
        String result = telephonyManager.getSimOperator();
        if (TextUtils.isEmpty(result)) {
            result = context.getSharedPreferences("SignalStrengthResolver", Context.MODE_PRIVATE).getString("PLMNSIM", "");
        } else {
            // PLMNが存在したら、pref内にに保存
            SharedPreferences prefs = context.getSharedPreferences("SignalStrengthResolver", Context.MODE_PRIVATE);
            Editor e = prefs.edit();
            e.putString("PLMNSIM", result);
            // commit writes synchronously on the calling thread before returning; its boolean
            // result is ignored here.
            e.commit();
        }
        return result;
    }

    /**
     * 有効なSIMカードから取得したSIM Operator名を返します。
     * 
     * @return String SIMから取得したキャリア名
     */
    public String getSimCarrierName() {

        // Same pattern as getSimPlmn: a non-empty SIM operator name is saved under CarrierNameSIM,
        // and an empty one falls back to that saved value.
        String result = telephonyManager.getSimOperatorName();
        if (TextUtils.isEmpty(result)) {
            result = context.getSharedPreferences("SignalStrengthResolver", Context.MODE_PRIVATE).getString("CarrierNameSIM", "");
        } else {
            // キャリア名が存在したら、pref内に保存
            SharedPreferences prefs = context.getSharedPreferences("SignalStrengthResolver", Context.MODE_PRIVATE);
            Editor e = prefs.edit();
            e.putString("CarrierNameSIM", result);
            e.commit();
        }
        return result;
    }

    /**
     * SIMカードの状態を返す。
     * 
     * @return Integer SIM Card state 1=SIM CARD 存在しない 5=SIM CARD 存在
     */
    public Integer getSimState() {

        // The int from TelephonyManager is autoboxed, so the returned Integer is never null.
        return telephonyManager.getSimState();
    }

    /**
     * Wi-Fi通信速度(Mbps)の取得。
     * 
     * @return Wi-Fi通信速度(Mbps)の値
     */
    public int getWifiLinkSpeed() {
        // Integer.MAX_VALUE is returned unless Wi-Fi is fully enabled, which excludes the enabling
        // and disabling states, or when no connection info is available.
        int result = Integer.MAX_VALUE;
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                result = wifiInfo.getLinkSpeed();
            }
        }
        return result;
    }

    /**
     * Wi-Fi信号強度.
     * 
     * @return Wi-Fi信号強度
     */
    public int getWifiRssi() {
        // Same guards as getWifiLinkSpeed, returning the RSSI of the current connection instead.
        int result = Integer.MAX_VALUE;
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                result = wifiInfo.getRssi();
            }
        }
        return result;
    }

    /**
     * Wi-Fiスキャン結果件数.
     * 
     * @return Wi-Fiスキャン結果件数
     */
    public int getWifiScanResultCount() {
        // Returns 0, not Integer.MAX_VALUE, when Wi-Fi is not enabled or the list is null or
        // empty; the count covers the results the system already holds, and no new scan is
        // started.
        int result = 0;
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            List<ScanResult> resultList = wifiManager.getScanResults();
            if (resultList != null && resultList.size() > 0) {
                result = resultList.size();
            }
        }
        return result;
    }

    /**
     * サービス状態.
     * 
     * @return サービス状態
     */
    public int getServiceState() {
        // Integer.MAX_VALUE until a ServiceState is held, otherwise the raw state code.
        int result = Integer.MAX_VALUE;
        if (this.serviceState != null) {
            result = this.serviceState.getState();
        }
        return result;
    }

    /**
     * CDMA 基地局ID の取得。
     * 
     * @return 基地局IDの値
     */
    public int getCdmaBaseStationId() {
        // Any CellLocation that is not a GsmCellLocation is cast to CdmaCellLocation; the other
        // CDMA getters below use the same test.
        int result = Integer.MAX_VALUE;
        if (this.cellLocation != null && !(this.cellLocation instanceof GsmCellLocation)) {
            CdmaCellLocation cellLocationCdma = (CdmaCellLocation) this.cellLocation;
            result = cellLocationCdma.getBaseStationId();
        }
        return result;
    }

    /**
     * Cdma基地局の緯度の取得。
     * 
     * @return 基地局の緯度の値
     */
    public int getCdmaBaseStationLatitude() {
        // Same cast as getCdmaBaseStationId, reading the base station latitude.
        int result = Integer.MAX_VALUE;
        if (this.cellLocation != null && !(this.cellLocation instanceof GsmCellLocation)) {
            CdmaCellLocation cellLocationCdma = (CdmaCellLocation) this.cellLocation;
            result = cellLocationCdma.getBaseStationLatitude();
        }
        return result;
    }

    /**
     * Cdma基地局の経度の取得。
     * 
     * @return 基地局の経度の値
     */
    public int getCdmaBaseStationLongitude() {
        // Same cast as getCdmaBaseStationId, reading the base station longitude.
        int result = Integer.MAX_VALUE;
        if (this.cellLocation != null && !(this.cellLocation instanceof GsmCellLocation)) {
            CdmaCellLocation cellLocationCdma = (CdmaCellLocation) this.cellLocation;
            result = cellLocationCdma.getBaseStationLongitude();
        }
        return result;
    }

    /**
     * Cdma ネットワークID の取得。
     * 
     * @return ネットワークIDの値
     */
    public int getCdmaNetworkId() {
        // Same cast as getCdmaBaseStationId, reading the network ID.
        int result = Integer.MAX_VALUE;
        if (this.cellLocation != null && !(this.cellLocation instanceof GsmCellLocation)) {
            CdmaCellLocation cellLocationCdma = (CdmaCellLocation) this.cellLocation;
            result = cellLocationCdma.getNetworkId();
        }
        return result;
    }

    /**
     * cellInfoのアップデート.
     */
    private void updateCellInfo() {
        // Only on API 17 and later with coarse location permission; otherwise neither networkType
        // nor cellInfo changes, so getNetworkTypeName may stay null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (LibCommons.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
                int networkType = telephonyManager.getNetworkType();
                // The data network type is mapped to CDMA, GSM, WCDMA, LTE or UNKNOWN. With
                // UNKNOWN no entry below matches, and cellInfo keeps its earlier value.
                switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    this.networkType = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    this.networkType = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    this.networkType = "GSM";
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    this.networkType = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    this.networkType = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    this.networkType = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    this.networkType = "CDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    this.networkType = "GSM";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    this.networkType = "WCDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    this.networkType = "WCDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    this.networkType = "WCDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    this.networkType = "WCDMA";
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    this.networkType = "GSM";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    this.networkType = "LTE";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    this.networkType = "WCDMA";
                    break;
                default:
                    this.networkType = "UNKNOWN";
                }

                if (allCellInfo != null) {
                    // Only registered cells count. When several of the mapped type are registered,
                    // the last one in the list wins, because each match overwrites cellInfo.
                    for (CellInfo cellInfo : allCellInfo) {
                        if (cellInfo.isRegistered()) {
                            // Cell classes are compared by simple name, so a subclass with a
                            // different name would not match.
                            if (cellInfo.getClass().getSimpleName().equals("CellInfoCdma")
                                    && this.networkType
                                    .equals("CDMA")) {
                                this.cellInfo = cellInfo;
                            }

                            // The WCDMA match is limited to API 18 and later, where CellInfoWcdma
                            // exists.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                if (cellInfo.getClass().getSimpleName().equals("CellInfoWcdma")
                                        && this.networkType.equals("WCDMA")) {
                                    this.cellInfo = cellInfo;
                                }
                            }

                            if (cellInfo.getClass().getSimpleName().equals("CellInfoGsm")
                                    && this.networkType.equals("GSM")) {
                                this.cellInfo = cellInfo;
                            }
                            if (cellInfo.getClass().getSimpleName().equals("CellInfoLte")
                                    && this.networkType.equals("LTE")) {
                                this.cellInfo = cellInfo;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * GSM セルID の取得。
     * 
     * @return セルIDの値
     */
    public int getGsmCid() {
        // Only a GsmCellLocation gives a cell ID; any other location, or none, gives
        // Integer.MAX_VALUE.
        int result = Integer.MAX_VALUE;
        if (this.cellLocation != null && this.cellLocation instanceof GsmCellLocation) {
            GsmCellLocation cellLocationGsm = (GsmCellLocation) this.cellLocation;
            result = cellLocationGsm.getCid();
        }
        return result;
    }

    /**
     * セルID・LACの取得。
     * 
     * @return セルID・LACの情報
     */
    public SlotValues getCellIdentityInfo() {
        // An empty SlotValues is returned below API 17 or when no matching registered cell is
        // found. updateCellInfo runs only while cellInfo is null, so after the first hit every
        // later call reads the same CellInfo object.
        SlotValues slotValues = new SlotValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (cellInfo == null) {
                updateCellInfo();
            }
            if (cellInfo != null) {
                // Each branch tests a different simple name, so at most one of them fills values
                // for a given cellInfo.
                if (cellInfo.getClass().getSimpleName().equals("CellInfoCdma")) {
                    CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    slotValues.setBaseStationId(cellInfoCdma.getCellIdentity().getBasestationId());
                    slotValues.setBaseStationLatitude(cellInfoCdma.getCellIdentity().getLatitude());
                    slotValues.setBaseStationLongitude(cellInfoCdma.getCellIdentity().getLongitude());
                    slotValues.setCdmaSystemId(cellInfoCdma.getCellIdentity().getSystemId());
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (cellInfo.getClass().getSimpleName().equals("CellInfoWcdma")) {
                        CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                        slotValues.setCid(cellInfoWcdma.getCellIdentity().getCid());
                        slotValues.setPsc(cellInfoWcdma.getCellIdentity().getPsc());
                        slotValues.setLac(cellInfoWcdma.getCellIdentity().getLac());
                    }
                }

                // LTE fills the LTE-specific CI, PCI and TAC values, and the CI is also written to
                // cid.
                if (cellInfo.getClass().getSimpleName().equals("CellInfoLte")) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    slotValues.setLteCi(cellInfoLte.getCellIdentity().getCi());
                    // For LTE the cell identity is written both as lteCi and as cid, the value
                    // that GSM and WCDMA also use for their cell ID.
                    slotValues.setCid(cellInfoLte.getCellIdentity().getCi());
                    slotValues.setLtePci(cellInfoLte.getCellIdentity().getPci());
                    slotValues.setLteTac(cellInfoLte.getCellIdentity().getTac());
                }

                // GSM supplies only cid and lac; psc and the LTE values stay as a fresh SlotValues
                // leaves them.
                if (cellInfo.getClass().getSimpleName().equals("CellInfoGsm")) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    slotValues.setCid(cellInfoGsm.getCellIdentity().getCid());
                    slotValues.setLac(cellInfoGsm.getCellIdentity().getLac());
                }
            }
        }
        return slotValues;
    }

    /**
     * 電波強度系情報.
     * 
     * @return MetricValues
     */
    public MetricValues getSignalStrengthInfo() {
        // Shares the cached cellInfo with getCellIdentityInfo, so both describe the same cell once
        // it is found.
        MetricValues metricValues = new MetricValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            if (cellInfo == null) {
                updateCellInfo();
            }
            if (cellInfo != null) {
                if (cellInfo.getClass().getSimpleName().equals("CellInfoGsm")) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    metricValues.setSignalStrengthDbm(cellInfoGsm.getCellSignalStrength().getDbm());
                    metricValues.setSignalStrengthLevel(cellInfoGsm.getCellSignalStrength().getLevel());
                    metricValues.setAsuLevel(cellInfoGsm.getCellSignalStrength().getAsuLevel());
                }
                if (cellInfo.getClass().getSimpleName().equals("CellInfoLte")) {
                    CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                    metricValues.setSignalStrengthDbm(cellInfoLte.getCellSignalStrength().getDbm());
                    metricValues.setSignalStrengthLevel(cellInfoLte.getCellSignalStrength().getLevel());
                    metricValues.setAsuLevel(cellInfoLte.getCellSignalStrength().getAsuLevel());
                    // RSRP, RSRQ and RSSNR are read through ReflectionFields.readIntField from the
                    // fields named mRsrp, mRsrq and mRssnr of the cell signal strength object, not
                    // through public getters.
                    metricValues.setLteRsrp(ReflectionFields.readIntField(cellInfoLte
                            .getCellSignalStrength().getClass(), "mRsrp",
                            cellInfoLte.getCellSignalStrength()));
                    metricValues.setLteRsrq(ReflectionFields.readIntField(cellInfoLte
                            .getCellSignalStrength().getClass(), "mRsrq",
                            cellInfoLte.getCellSignalStrength()));
                    metricValues.setLteRssnr(ReflectionFields.readIntField(cellInfoLte
                            .getCellSignalStrength().getClass(), "mRssnr",
                            cellInfoLte.getCellSignalStrength()));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // This branch runs only from API 18 on, like the WCDMA match in
                    // updateCellInfo.
                    if (cellInfo.getClass().getSimpleName().equals("CellInfoWcdma")) {
                        CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                        metricValues.setSignalStrengthDbm(cellInfoWcdma.getCellSignalStrength().getDbm());
                        metricValues.setAsuLevel(cellInfoWcdma.getCellSignalStrength()
                                .getAsuLevel());
                        metricValues.setSignalStrengthLevel(cellInfoWcdma.getCellSignalStrength()
                                .getLevel());
                    }
                }

                // CDMA fills the shared dBm, ASU and level values and also the separate CDMA and
                // EVDO readings from the same CellSignalStrengthCdma.
                if (cellInfo.getClass().getSimpleName().equals("CellInfoCdma")) {
                    CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                    CellSignalStrengthCdma cellSignalStrength = cellInfoCdma
                            .getCellSignalStrength();
                    metricValues.setSignalStrengthDbm(cellSignalStrength.getDbm());
                    metricValues.setAsuLevel(cellSignalStrength.getAsuLevel());
                    metricValues.setSignalStrengthLevel(cellSignalStrength.getLevel());
                    metricValues.setCdmaDbm(cellSignalStrength.getCdmaDbm());
                    metricValues.setCdmaEcio(cellSignalStrength.getCdmaEcio());
                    metricValues.setCdmaLevel(cellSignalStrength.getCdmaLevel());
                    metricValues.setEvdoDbm(cellSignalStrength.getEvdoDbm());
                    metricValues.setEvdoEcio(cellSignalStrength.getEvdoEcio());
                    metricValues.setEvdoLevel(cellSignalStrength.getEvdoLevel());
                    metricValues.setEvdoSnr(cellSignalStrength.getEvdoSnr());
                }
            }
        }
        return metricValues;
    }

    /**
     * Evdo SNRの取得。
     * 
     * @return Evdo SNRの値
     */
    public int getEvdoSnr() {
        // Integer.MAX_VALUE until a SignalStrength is held.
        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            result = this.signalStrength.getEvdoSnr();
        }
        return result;
    }

    /**
     * 16進数のIDを作る.
     * 
     * @param nwType
     * @param cid
     * @param identifier
     * @return 16進数のID
     */
    public static String buildHexId(int nwType, int cid, String identifier) {
        String result = null;
        // A cid of Integer.MAX_VALUE or -1 gives null before any formatting.
        if (cid == Integer.MAX_VALUE || cid == -1) {
            result = null;
        } else {
            try {
                String cellIdHex = Integer.toHexString(cid).toUpperCase();
                cellIdHex = LibCommons.padLeft(cellIdHex, "0");
                // Only LTE produces an ID: identifier followed by the upper-case hex cell ID,
                // left-padded by LibCommons.padLeft. Example: cid 1234 gives hex "4D2" before
                // padding. Every other type gives null.
                switch (nwType) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    result = String.format("%s%s", identifier, cellIdHex);
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    result = null;
                    break;
                default:
                    result = null;
                    break;
                }
            } catch (Exception ex) {
                // Any exception from padding or formatting also gives null, so callers only ever
                // get a string or null.
                result = null;
            }
        }
        return result;
    }

    /**
     * フォーマットされたIDを作る.
     * 
     * @param nwType
     * @param cid
     * @param identifier
     * @param psc
     * @return フォーマットされたID
     */
    public static String buildFormattedId(int nwType, int cid, String identifier, int psc) {
        // The reverse of buildHexId: LTE gives null, and every other type, unknown ones included,
        // gives identifier, then psc in decimal, then the padded upper-case hex cid. Example:
        // identifier "X", psc 5 and cid 255 give "X5" followed by the padded form of "FF".
        String result = null;
        if (cid == Integer.MAX_VALUE || cid == -1) {
            result = null;
        } else {
            try {
                String cellIdHex = Integer.toHexString(cid).toUpperCase();
                cellIdHex = LibCommons.padLeft(cellIdHex, "0");
                switch (nwType) {
                case TelephonyManager.NETWORK_TYPE_LTE:
                    result = null;
                    break;
                default:
                    result = String.format("%s%d%s", identifier, psc, cellIdHex);
                }
            } catch (Exception ex) {
                result = null;
            }
        }
        return result;
    }

    /**
     * LAC(Local Area Code)の取得。
     * 
     * @return LACの値
     */
    public int getGsmLac() {
        // Only a GsmCellLocation gives a LAC; otherwise Integer.MAX_VALUE.
        int result = Integer.MAX_VALUE;
        if (this.cellLocation != null && this.cellLocation instanceof GsmCellLocation) {
            GsmCellLocation cellLocationGsm = (GsmCellLocation) this.cellLocation;
            result = cellLocationGsm.getLac();
        }
        return result;
    }

    /**
     * PSC(Primary Scrambling Code)の取得。
     * 
     * @return PSCの値
     */
    public int getGsmPsc() {
        // getPsc is found by name among the declared methods, the same way as getLevel. The result
        // stays Integer.MAX_VALUE for a non-GSM location, a missing method or a failed call.
        int result = Integer.MAX_VALUE;
        if (this.cellLocation != null && this.cellLocation instanceof GsmCellLocation) {
            Method[] methods = this.cellLocation.getClass().getDeclaredMethods();
            for (Method method : methods) {
                if (!method.getName().equals("getPsc")) {
                    continue;
                }
                try {
                    result = (Integer) method.invoke(this.cellLocation);
                } catch (Exception e) {
                    DebugLog.logErrorException(context, LOG_TAG, "Failed to invoke getPsc.", e);
                }
                break;
            }
        }
        return result;
    }

    /**
     * データ通信に使用しているネットワークの無線方式の種別の取得。
     * 
     * @return データ通信に使用しているネットワークの無線方式の種別の値
     */
    public int getNetworkType() {
        // Unlike getNetworkTypeName, this returns the raw TelephonyManager code on every call.
        return telephonyManager.getNetworkType();
    }

    /**
     * 電話機の無線方式の種別の取得。
     * 
     * @return 電話機の無線方式の種別の値
     */
    public int getPhoneType() {
        return telephonyManager.getPhoneType();
    }

    /**
     * CDMA、または、EVDO信号強度取得。
     * 
     * @return CDMA、または、EVDO信号強度の値
     */
    public int getCdmaOrEvdoDbm() {
        // CDMA dBm is read only when the phone type is CDMA and the network type is plain CDMA;
        // every other combination, including GSM phones and EVDO networks, reads the EVDO value.
        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA
                    && telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_CDMA) {
                result = this.signalStrength.getCdmaDbm();
            } else {
                result = this.signalStrength.getEvdoDbm();
            }
        }
        return result;
    }

    /**
     * CDMA、または、EVDO信号エネルギー対雑音電力比(ECIO)取得。
     * 
     * @return CDMA、または、EVDO信号エネルギー対雑音電力比(ECIO)の値
     */
    public int getCdmaOrEvdoEcio() {
        // Same choice as getCdmaOrEvdoDbm, returning Ec/Io instead of dBm.
        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA
                    && telephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_CDMA) {
                result = this.signalStrength.getCdmaEcio();
            } else {
                result = this.signalStrength.getEvdoEcio();
            }
        }
        return result;
    }

    /**
     * GSM信号のエラーレートの取得。
     * 
     * @return GSM信号エラーレートの値
     */
    public int getGsmBitErrorRate() {
        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            // Raw bit error rate from SignalStrength, without any mapping.
            result = this.signalStrength.getGsmBitErrorRate();
        }
        return result;
    }

    /**
     * 無線方式の種別によって、WCDMA信号強度を変換する。
     * 
     * @param networkType 無線方式の種別
     * @param asuLevel WCDMA信号強度(ASU)
     * @param dbmLevel WCDMA信号強度(dBm)
     * @return 変換後のWCDMA信号強度(dBm)
     */
    public static int computeWcdmaDbm(int networkType, int asuLevel, int dbmLevel) {
        // Only the five WCDMA-family types produce a value; any other type gives Integer.MAX_VALUE
        // even when dbmLevel is valid.
        int result = Integer.MAX_VALUE;

        // dBm が無効値の場合は無効値を返す
        if (dbmLevel == Integer.MAX_VALUE) {
            return result;
        }

        switch (networkType) {
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_HSPAP:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_UMTS:
            // A dBm above -120 and at most -32 is kept as it is. Otherwise ASU is converted, for
            // example asu 10 gives -113 + 20 = -93. A negative ASU is passed through unchanged,
            // and ASU 99 or Integer.MAX_VALUE leaves the invalid value.
            if (dbmLevel > -120 && dbmLevel <= -32) {
                // 有効範囲内の dBm はそのまま使う
                result = dbmLevel;
            } else if (asuLevel != 99 && asuLevel != Integer.MAX_VALUE) {
                // 範囲外の場合は ASU から -113 + 2 * asu で算出する
                if (asuLevel >= 0) {
                    result = -113 + 2 * asuLevel;
                } else {
                    result = asuLevel;
                }
            }
            break;
        default:
            result = Integer.MAX_VALUE;
        }
        return result;
    }

    /**
     * CDMA信号強度(dBm)の取得
     * 
     * @return CDMA信号強度の値
     */
    public int getCdmaDbm() {
        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            // Raw CDMA dBm, unlike getCdmaOrEvdoDbm, which may return the EVDO value instead.
            result = this.signalStrength.getCdmaDbm();
        }
        return result;
    }

    /**
     * CDMA信号エネルギー対雑音電力比(ECIO)の取得。
     * 
     * @return CDMA信号エネルギー対雑音電力比(ECIO)の値
     */
    public int getCdmaEcio() {
        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            result = this.signalStrength.getCdmaEcio();
        }
        return result;
    }

    /**
     * EVDO信号強度(dBm)の取得。
     * 
     * @return EVDO信号強度の値
     */
    public int getEvdoDbm() {
        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            // Raw EVDO dBm, whatever the phone or network type.
            result = this.signalStrength.getEvdoDbm();
        }
        return result;
    }

    /**
     * EVDO信号エネルギー対雑音電力比(ECIO)の取得。
     * 
     * @return EVDO信号エネルギー対雑音電力比(ECIO)の値
     */
    public int getEvdoEcio() {
        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            result = this.signalStrength.getEvdoEcio();
        }
        return result;
    }

    /**
     * 通信(発着信、通話)の状態の取得。
     * 
     * @return 通信(発着信、通話)の状態の値
     */
    public int getCallState() {
        // Integer.MAX_VALUE stands for no TelephonyManager, which is distinct from any call state
        // code.
        if (this.telephonyManager == null) {
            return Integer.MAX_VALUE;
        }

        int result = this.telephonyManager.getCallState();
        return result;
    }

    /**
     * 通信(データ通信)の状態の取得。
     * 
     * @return 通信(データ通信)の状態の値
     */
    public int getDataState() {
        // Same guard as getCallState, returning the data connection state code.
        if (this.telephonyManager == null) {
            return Integer.MAX_VALUE;
        }

        int result = this.telephonyManager.getDataState();
        return result;
    }

    /**
     * 画面点灯状態取得.
     * 
     * @return 画面点灯中なら true
     */
    @SuppressWarnings("deprecation")
    public boolean isScreenOn() {

        // false is returned when no PowerManager was obtained, the same as a screen that is off.
        if (powerManager != null) {
            return powerManager.isScreenOn();
        }
        return false;
    }

    /**
     * LTE 信号強度 (Signal Strength)の取得。
     * 
     * @return LTE 信号強度 (Signal Strength)の値
     */
    public int getLteSignalStrength() {

        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            // The LTE values come from the Bundle filled by SignalStrength's fillInNotifierBundle.
            // A key missing from that Bundle reads as 0, not Integer.MAX_VALUE, and each call
            // makes a new reflective call and Bundle.
            Bundle bundle = readNotifierBundle();
            if (bundle != null) {
                result = bundle.getInt("LteSignalStrength");
            }
        }

        return result;
    }

    /**
     * LTE 信号強度 (RSRP)の取得。
     * 
     * @return LTE 信号強度 (RSRP)の値
     */
    public int getLteRsrp() {

        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            // Same Bundle path as getLteSignalStrength, reading the LteRsrp key.
            Bundle bundle = readNotifierBundle();
            if (bundle != null) {
                result = bundle.getInt("LteRsrp");
            }
        }
        return result;
    }

    /**
     * LTE 信号強度 (RSRQ)の取得。
     * 
     * @return LTE 信号強度 (RSRQ)の値
     */
    public int getLteRsrq() {

        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            // Same Bundle path, reading the LteRsrq key.
            Bundle bundle = readNotifierBundle();
            if (bundle != null) {
                result = bundle.getInt("LteRsrq");
            }
        }
        return result;
    }

    /**
     * LTE 信号強度 (RSSNR)の取得。
     * 
     * @return LTE 信号強度 (RSSNR)の値
     */
    public int getLteRssnr() {

        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            // Same Bundle path, reading the LteRssnr key.
            Bundle bundle = readNotifierBundle();
            if (bundle != null) {
                result = bundle.getInt("LteRssnr");
            }
        }

        return result;
    }

    /**
     * LTE 信号強度 (Cqi)の取得。
     * 
     * @return LTE 信号強度 (Cqi)の値
     */
    public int getLteCqi() {

        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            // Same Bundle path, reading the LteCqi key.
            Bundle bundle = readNotifierBundle();
            if (bundle != null) {
                result = bundle.getInt("LteCqi");
            }
        }

        return result;
    }

    /**
     * バンドル情報の取得.
     * 
     * @return バンドル情報
     */
    private Bundle readNotifierBundle() {

        if (this.signalStrength == null) {
            return null;
        }
        Method[] methods = this.signalStrength.getClass().getDeclaredMethods();
        Bundle retBundle = null;

        for (Method method : methods) {
            if (!method.getName().equals("fillInNotifierBundle")) {
                continue;
            }
            try {
                // The Bundle is created before the call, so a failed invoke still returns a
                // Bundle, possibly empty, and the getters then read 0. null comes back only when
                // signalStrength is null or no method with this name exists.
                retBundle = new Bundle();
                method.invoke(this.signalStrength, retBundle);
            } catch (Exception e) {
                DebugLog.logErrorException(context, LOG_TAG, "Failed to invoke fillInNotifierBundle.", e);
            }
            break;
        }
        return retBundle;
    }

    /**
     * SID( Cdma System ID )の取得。
     * 
     * @return SIDの値
     */
    public int getCdmaSystemId() {
        int result = Integer.MAX_VALUE;
        if (this.cellLocation != null && !(this.cellLocation instanceof GsmCellLocation)) {
            CdmaCellLocation cellLocationCdma = (CdmaCellLocation) this.cellLocation;
            // Same non-GSM cast as the other CDMA location getters, reading the system ID.
            result = cellLocationCdma.getSystemId();
        }
        return result;
    }

    /**
     * ネットワーク種別の取得。
     * 
     * @return ネットワーク種別の値
     */
    public String getNetworkTypeName() {
        // Set only by updateCellInfo; null until that method has run with permission on API 17 or
        // later.
        return this.networkType;
    }

    /**
     * ネットワークの種別を取得
     * @param networkType ネットワーク種別
     * @return int ネットワークの種別 <br>
     * [1 = Wi-Fi]<br>
     * [4 = モバイル(LTE)]<br>
     * [6 = モバイル(LTE以外)]<br>
     * 0 = 未接続
     */
    public int getActiveNetworkType(int networkType) {
        // The LTE decision uses the caller's networkType argument, not the telephony network type.
        // An active connection that is neither mobile nor Wi-Fi gives 0, the same as no
        // connection.
        int result = 0;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                if (ConnectivityManager.TYPE_MOBILE == networkInfo.getType()) {
                    if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        result = 4;
                    } else {
                        result = 6;
                    }
                } else if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {
                    result = 1;
                }
            }
        }
        return result;
    }

    /**
     * ネットワークの接続中の状態を判定
     * @return 接続中: true,  未接続: false
     */
    public boolean isNetworkConnected() {
        // Connected means an active network exists and reports isConnected; a network that is
        // still connecting counts as not connected, and getSignalLevel then returns 99.
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        } else {
            if (networkInfo.isConnected()) {
                return true;
            } else {
                return false;
            }
        }
    }


    public int getGsmSignalStrength() {

        // Raw GSM value from SignalStrength, without the 0..4 mapping in getSignalLevel.
        int result = Integer.MAX_VALUE;
        if (this.signalStrength != null) {
            result = this.signalStrength.getGsmSignalStrength();
        }
        return result;
    }
}
