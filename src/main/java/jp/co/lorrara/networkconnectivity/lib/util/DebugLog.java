package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;
import android.util.Log;

public class DebugLog {

    private static final String TAG = DebugLog.class.getSimpleName();

    /**
     * Logging is off for a null context. Otherwise the flag is read from shared preferences on
     * every call, so it can be switched at runtime.
     */
    private static boolean isDebugEnabled(Context context) {
        if (null == context) {
            return false;
        } else {
            return new PreferenceStore(context).getBoolean("pref_key_lorrara_debug_log_output", false);
        }
    }

    /**
     * デバッグログを出力します。
     *
     * @param context アプリケーションコンテキスト
     * @param tag タグ
     * @param msg メッセージ
     */
    public static void logDebug(Context context, String tag, String msg) {
        if (!isDebugEnabled(context)) {
            return;
        }
        Log.d(tag, msg);
    }

    /**
     * エラー例外ログを出力します。
     *
     * @param context アプリケーションコンテキスト
     * @param tag タグ
     * @param msg エラーメッセージ
     * @param tr 例外
     */
    public static void logErrorException(Context context, String tag, String msg, Exception tr) {

        // Error logs are also suppressed unless the debug flag is set, so exceptions caught
        // elsewhere leave no trace by default.
        if (!isDebugEnabled(context)) {
            return;
        }
        Log.e(tag, msg, tr);
    }

    /**
     * エラースローサブルログを出力します。
     *
     * @param context アプリケーションコンテキスト
     * @param tag タグ
     * @param msg エラーメッセージ
     * @param tr 例外
     */
    public static void logErrorThrowable(Context context, String tag, String msg, Throwable tr) {
        if (!isDebugEnabled(context)) {
            return;
        }
        Log.e(tag, msg, tr);
    }
}
