package jp.co.lorrara.networkconnectivity.lib;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import java.lang.reflect.Field;

import jp.co.lorrara.networkconnectivity.lib.db.ConnLibDatabaseHelper;
import jp.co.lorrara.networkconnectivity.lib.util.PhsStateInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric keeps static fields across tests: the library's singletons would keep the first
 * test's Context. Each test starts from here instead.
 */
public final class TestSupport {

    public static Application freshApp() {
        setStatic(ConnLibDatabaseHelper.class, "instance", null);
        setStatic(PhsStateInfo.class, "instance", null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE);
        return app;
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
