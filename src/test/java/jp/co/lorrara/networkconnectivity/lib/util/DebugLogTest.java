/*
 * Checks that both DebugLog.logDebug and the crash logging of ModuleExceptionHandler write to the
 * Android log only once the debug-output preference is true. crash throws on a new thread and
 * joins it, so the handler has finished logging before the log is inspected.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import jp.co.lorrara.networkconnectivity.lib.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

    private static void crash(Application app) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("boom");
        });
        thread.setUncaughtExceptionHandler(new ModuleExceptionHandler(app));
        thread.start();
        thread.join();
    }

    @Test
    public void logsOnlyWhileTheDebugFlagIsOn() throws Exception {
        Application app = TestSupport.freshApp();
        // Cleared after freshApp, so only the calls below are counted.
        ShadowLog.clear();
        DebugLog.logDebug(app, "Tag", "hidden");
        crash(app);
        assertTrue(ShadowLog.getLogs().isEmpty());

        new PreferenceStore(app).putBoolean("pref_key_lorrara_debug_log_output", true);
        DebugLog.logDebug(app, "Tag", "shown");
        crash(app);

        assertEquals(2, ShadowLog.getLogs().size());
        assertEquals("shown", ShadowLog.getLogsForTag("Tag").get(0).msg);
        // The crash is logged at error level under ModuleUncaughtExceptionHandler, with the thrown
        // exception attached.
        ShadowLog.LogItem crashLog = ShadowLog.getLogsForTag("ModuleUncaughtExceptionHandler").get(0);
        assertEquals(Log.ERROR, crashLog.type);
        assertEquals("boom", crashLog.throwable.getMessage());
    }
}
