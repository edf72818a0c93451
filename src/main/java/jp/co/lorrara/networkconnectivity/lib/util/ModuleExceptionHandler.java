package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;

public final class ModuleExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private static String tag = "ModuleUncaughtExceptionHandler";

    public ModuleExceptionHandler(Context context) {
        this.context = null;
        this.context = context;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        // Only logs the throwable; nothing else happens to the failed thread from here.
        DebugLog.logErrorThrowable(this.context, tag, "UncaughtException", th);
    }
}
