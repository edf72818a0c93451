/*
 * Wraps the default SharedPreferences with typed getters and setters that commit each write at
 * once and log failures instead of throwing them. It also builds ActionLog records from a finished
 * download. recordAction records at once, or, when the resolver reports PHS as ready, hands all
 * its arguments to a Launcher set as the resolver's PHS listener. recordActionLog picks an error
 * type from the error code, keeps the last redirect host in preferences, fills the log from the
 * download result and signal levels, and inserts it with LibCommons.insertActionLog.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.logsend.DownloadResult;

/**
 * 共有設定を操作するためのクラスです。
 *
 */
@SuppressLint("CommitPrefEdits")
public final class PreferenceStore {
    /**
     * Default shared preferences of the context's package, so every instance reads and writes the
     * same store.
     */
    private SharedPreferences prefs = null;

    private Context context = null;

    /**
     * Log tag used when a write fails.
     */
    private String tag = "LorraraPreferenceManager";

    /**
     * コンストラクタ<br>
     *
     * @param context Context
     */
    public PreferenceStore(Context context) {
        // コンテキストを設定
        this.context = context;
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 文字列の設定値を保存します。
     *
     * @param key キー
     * @param value 値
     */
    public final void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString(key, value);
            // commit writes synchronously and its boolean result is ignored; only exceptions are
            // logged, here and in every other write method.
            editor.commit();
        } catch (Exception e) {
            DebugLog.logErrorException(this.context, this.tag, "putString", e);
        }
    }

    /**
     * 文字列型の設定値を取得します。
     *
     * @param key キー
     * @param defaultValue 初期値
     * @return 値
     */
    public final String getString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    /**
     * 指定されたキーの設定値を削除します。
     *
     * @param key キー
     */
    public final void remove(String key) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
            DebugLog.logErrorException(this.context, this.tag, "remove", e);
        }
    }

    /**
     * ブール型の設定値を保存します。
     *
     * @param key キー
     * @param value 値
     */
    public final void putBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
            DebugLog.logErrorException(this.context, this.tag, "putBoolean", e);
        }
    }

    /**
     * ブール型の設定値を取得します。
     *
     * @param key キー
     * @param defaultValue 初期値
     * @return 値
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    /**
     * 整数型の設定値を保存します。
     *
     * @param key キー
     * @param value 値
     */
    public final void putLong(String key, long value) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putLong(key, value);
            editor.commit();
        } catch (Exception e) {
            DebugLog.logErrorException(this.context, this.tag, "putLong", e);
        }
    }

    /**
     * 整数型の設定値を取得します。
     *
     * @param key キー
     * @return 値
     */
    public final long getLong(String key) {
        // A missing key reads as 0; unlike the other getters, this one takes no caller-supplied
        // default.
        return this.prefs.getLong(key, 0);
    }

    /**
     * 整数型の設定値を保存します。
     *
     * @param key キー
     * @param value 値
     */
    public final void putInt(String key, int value) {
        try {
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            DebugLog.logErrorException(this.context, this.tag, "putInt", e);
        }
    }

    /**
     * 整数型の設定値を取得します。
     *
     * @param key キー
     * @param defaultValue 初期値
     * @return 値
     */
    public final int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    /**
     * 通信結果を DB に格納します。<br>
     *
     * @param context Context
     * @param signalStrengthResolver SignalStrengthResolver
     * @param location Location
     * @param responseData downloadResult
     * @param serviceId キャリア ID
     * @param signal signalStrengthLevels
     */
    public static void recordAction(Context context, SignalStrengthResolver signalStrengthResolver, LocationSnapshot location,
            DownloadResult responseData, int serviceId, SignalLevels signal) {

        // When PHS is ready, recording is deferred: the Launcher carries every argument and is
        // handed to the resolver, so nothing is inserted in this call.
        if (signalStrengthResolver.isPhsReady()) {
            signalStrengthResolver.setPhsListener(new Launcher(context, signalStrengthResolver, location, responseData, serviceId, signal));
        } else {
            recordActionLog(context, signalStrengthResolver, location, responseData, serviceId, signal);
        }
    }

    /**
     * 通信結果を DB に格納します。<br>
     *
     * @param context Context
     * @param signalStrengthResolver SignalStrengthResolver
     * @param location Location
     * @param responseData downloadResult
     * @param serviceId キャリア ID
     * @param signal signalStrengthLevels
     */
    static void recordActionLog(Context context, SignalStrengthResolver signalStrengthResolver, LocationSnapshot location,
            DownloadResult responseData, int serviceId, SignalLevels signal) {
        ActionLog accessLog = null;

        // Captured before the fallback below can overwrite responseData.host.
        String responseHost = responseData.host;
        String errorCode = responseData.errorCode;

        // An empty or null host is replaced in responseData by the last stored redirect host, or
        // the empty string when none is stored. A non-empty host is saved for later reports.
        if ("".equals(responseData.host) || responseData.host == null) {
            responseData.host = new PreferenceStore(context).getString("pref_response_redirect_url", "");
        } else {
            // 遷移を行った場合
            PreferenceStore preferenceStore = new PreferenceStore(context);
            preferenceStore.putString("pref_response_redirect_url", responseHost);
        }

        // With no error code, the common log is built with type 8.
        if ("".equals(errorCode) || errorCode == null) {
            // エラーコードが取得されなかった場合は共通ログを作成
            accessLog = new ActionLog(context, signalStrengthResolver, location, 8, serviceId);
        } else {
            int errorType;
            // Codes -1001, -1004, -2001 and -2004 map to 12, -1003 maps to 11, and any other code
            // maps to 100; for example, "-1003" gives 11.
            if (errorCode.equals("-1001")
                    || errorCode.equals("-1004")
                    || errorCode.equals("-2001") || errorCode.equals("-2004")) {
                errorType = 12;
            } else if (errorCode.equals("-1003")) {
                errorType = 11;
            } else {
                errorType = 100;
            }

            // 回線サービスの利用状態チェック
            if (signalStrengthResolver.isCdmaNetwork()) {
                // Wi-Fi を利用中かチェック
                boolean wifi = false;
                // On CDMA only, when no connected Wi-Fi is active and the call state is off-hook
                // or ringing, the type becomes 13 whatever the mapping gave; for example, "-1001"
                // during a call gives 13 instead of 12.
                ConnectivityManager conManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

                if (networkInfo != null) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        if (networkInfo.isConnected()) {
                            wifi = true;
                        }
                    }
                }

                if (!wifi) {
                    int callState = signalStrengthResolver.getCallState();
                    if ((TelephonyManager.CALL_STATE_OFFHOOK == callState)
                            || (TelephonyManager.CALL_STATE_RINGING == callState)) {
                        // 通話中・着信中の場合はサービス切断として扱う
                        errorType = 13;
                    }
                }
            }

            // ログ作成
            accessLog = new ActionLog(context, signalStrengthResolver, location, errorType, serviceId);
        }

        // アップロードデータにセット
        accessLog.setLatencyTime(Long.valueOf(responseData.latency));
        // Holds either the reported host or the stored fallback set above.
        accessLog.setLatencyUrl(responseData.host);
        accessLog.setLatencyClassName(responseData.className);
        accessLog.setResponseCode(Integer.valueOf(responseData.statusCode));
        accessLog.setErrorCode(responseData.errorCode);
        // Start types come from the SignalLevels captured earlier and end types from the resolver
        // now. The end active type is derived from the end radio type, so that value must be set
        // first.
        accessLog.setNetworkType(Integer.valueOf(signal.getActiveNetworkType()));
        accessLog.setRadioNetworkType(Integer.valueOf(signal.getNetworkType()));
        accessLog.setEndRadioNetworkType(Integer.valueOf(signalStrengthResolver.getNetworkType()));
        accessLog.setEndNetworkType(Integer.valueOf(signalStrengthResolver.getActiveNetworkType(accessLog
                .getEndRadioNetworkType().intValue())));
        // DB に格納
        LibCommons.insertActionLog(context, accessLog);
    }

}
