/*
 * Uncaught-exception handler that writes any throwable escaping a thread to the debug error log
 * under a fixed tag, using the context given at construction.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.Context;

public final class ModuleExceptionHandler implements Thread.UncaughtExceptionHandler {
    private Context context;
    private static String tag = "ModuleUncaughtExceptionHandler";

    public ModuleExceptionHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        DebugLog.logErrorThrowable(this.context, tag, "UncaughtException", throwable);
    }
}
