/*
 * Gives every Robolectric test a reset starting point. freshApp clears the library's static
 * singletons through setStatic and grants the permissions the library checks. filledLog and
 * assertSameFields build and compare ActionLog objects field by field via reflection, so a newly
 * added ActionLog field is covered without editing the tests.
 */
package jp.co.lorrara.networkconnectivity.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

import jp.co.lorrara.networkconnectivity.lib.db.ConnLibDatabaseHelper;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.util.PhsStateInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric keeps static fields across tests: the library's singletons would keep the first
 * test's Context. Each test starts from here instead.
 */
public final class TestSupport {

    public static Application freshApp() {
        // Clears the singletons before fetching the Application, so the next getInstance call
        // builds them around this test's Context and not an earlier one.
        setStatic(ConnLibDatabaseHelper.class, "instance", null);
        setStatic(PhsStateInfo.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE);
        return app;
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        // Works on private static fields too; a missing field, or one reflection refuses to set
        // such as a static final, surfaces as an AssertionError that fails the test.
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Gives every field of the log a distinct value; uploaded stays false so the row is unsent. */
    public static ActionLog filledLog() throws Exception {
        ActionLog log = new ActionLog();
        // n is incremented before each use, so the first field set gets 2: an Integer field gets
        // 2, a Long 2000, a Double 2.25, a Date the base millis plus 2, and anything else the
        // String text2.
        int n = 1;
        for (Field field : ActionLog.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getName().equals("id")
                    || field.getName().equals("uploaded")) {
                continue;
            }
            field.setAccessible(true);
            Class<?> type = field.getType();
            n++;
            // Every field reaching here must accept one of these five types; a field of any other
            // type is given a String, and Field.set throws IllegalArgumentException.
            field.set(log, type == Integer.class ? Integer.valueOf(n) : type == Long.class ? Long.valueOf(n * 1000L)
                    : type == Double.class ? Double.valueOf(n + 0.25) : type == Date.class ? new Date(1700000000000L + n)
                    : "text" + n);
        }
        return log;
    }

    /** Every field but the id, which the table assigns. */
    public static void assertSameFields(ActionLog expected, ActionLog actual) throws Exception {
        for (Field field : ActionLog.class.getDeclaredFields()) {
            // uploaded is compared too, so a row read back must keep the value filledLog left; the
            // field name is the assertion message and names the first column that differs.
            if (!Modifier.isStatic(field.getModifiers()) && !field.getName().equals("id")) {
                field.setAccessible(true);
                assertEquals(field.getName(), field.get(expected), field.get(actual));
            }
        }
    }
}
