/*
 * Checks how LocationResolver picks its source and providers. Without the Play services package it
 * binds LocationManager providers by priority and takes the satellite count from NMEA GGA
 * sentences. With the package installed it goes through a location client, and it falls back to
 * LocationManager when that connection fails. Fixes are simulated on the shadow LocationManager,
 * the main looper is idled so queued callbacks run before the asserts, and each fix arrives as a
 * LocationSnapshot collected into fixes.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class LocationResolverTest {
    private Application app;
    private ShadowLocationManager device;
    private LocationResolver resolver;
    private final List<LocationSnapshot> fixes = new ArrayList<LocationSnapshot>();

    @Before
    public void setUp() {
        app = TestSupport.freshApp();
        device = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Both providers are enabled, so the priority alone decides which one is bound.
        device.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        device.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        resolver = new LocationResolver(app);
        resolver.setCallback(fixes::add);
    }

    private void fix(String provider, double latitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setTime(System.currentTimeMillis());
        device.simulateLocation(location);
        // Callbacks are queued on the main looper; idling delivers them before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void installPlayServices() {
        // Only the package name is needed for the resolver to take the Play services path.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
    }

    @Test
    public void withoutPlayServicesFixesComeFromLocationManagerWithTheSatelliteCount() {
        resolver.start(2);
        // A GGA sentence with fix quality 1 and 08 satellites; the snapshot reports that count, 8,
        // as its source type.
        device.simulateNmeaMessage("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47", 0);
        fix(LocationManager.GPS_PROVIDER, 35.5);

        // Every provider is bound, the passive one included, so the fix may arrive more than once.
        assertFalse(fixes.isEmpty());
        assertEquals(35.5, fixes.get(0).getLatitude(), 0);
        assertEquals("gps", fixes.get(0).getProvider());
        // isEnabled is false for fixes that come from LocationManager and true for those that come
        // through the location client.
        assertFalse(fixes.get(0).isEnabled());
        assertEquals(8, fixes.get(0).getSourceType());
    }

    @Test
    public void ggaWithoutAFixKeepsThePreviousSatelliteCount() {
        resolver.start(2);
        device.simulateNmeaMessage("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47", 0);
        // An empty GGA, a GGA with fix quality 0 and 03 satellites, and a GSA; none of them
        // replaces the earlier count of 8.
        device.simulateNmeaMessage("$GPGGA,,,,,,,,,,,,,,*66", 1);
        device.simulateNmeaMessage("$GPGGA,123520,4807.038,N,01131.000,E,0,03,0.9,545.4,M,46.9,M,,*47", 1);
        device.simulateNmeaMessage("$GPGSA,A,3,04,05,,09,12,,,24,,,,,2.5,1.3,2.1*39", 2);
        fix(LocationManager.GPS_PROVIDER, 1);

        assertEquals(8, fixes.get(0).getSourceType());
    }

    @Test
    public void priorityChoosesTheProviders() {
        resolver.start(3);
        // Priority 3 binds only the network provider and priority 1 only the GPS provider.
        assertEquals(1, device.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
        assertEquals(0, device.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        resolver.stop();

        resolver.start(1);
        assertEquals(1, device.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        assertEquals(0, device.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
    }

    @Test
    public void stopEndsDelivery() {
        resolver.start(2);
        resolver.stop();
        // The callback is set again after stop, so an empty list shows that stop removed the
        // listeners, not just the callback.
        resolver.setCallback(fixes::add);
        device.simulateNmeaMessage("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47", 0);
        fix(LocationManager.GPS_PROVIDER, 1);

        assertTrue(fixes.isEmpty());
        assertTrue(device.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void noPermissionNoUpdates() {
        // Without either location permission, start binds nothing that delivers a fix.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        resolver.start(2);
        fix(LocationManager.GPS_PROVIDER, 1);

        assertTrue(fixes.isEmpty());
    }

    @Test
    public void withPlayServicesFixesComeThroughLocationClient() {
        installPlayServices();
        resolver.start(1);
        // Idling lets the client connect and register before the fix is simulated; on this path
        // exactly one fix arrives.
        shadowOf(Looper.getMainLooper()).idle();
        fix(LocationManager.GPS_PROVIDER, 43.0);

        assertEquals(1, fixes.size());
        assertEquals(43.0, fixes.get(0).getLatitude(), 0);
        assertTrue(fixes.get(0).isEnabled());

        resolver.stop();
        // stop also unregisters what the client path bound on LocationManager.
        assertTrue(device.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void stopBeforeTheClientConnectsBindsNothing() {
        installPlayServices();
        resolver.start(1);
        // stop runs before the queued connection completes; idling afterwards must not bind
        // anything late.
        resolver.stop();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(device.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void failedConnectionFallsBackToLocationManager() {
        installPlayServices();
        resolver.start(3);
        // Removing the package before the queued connection runs makes that connection fail. The
        // resolver then binds LocationManager with priority 3, so the network fix arrives once and
        // is marked not enabled.
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        shadowOf(Looper.getMainLooper()).idle();
        fix(LocationManager.NETWORK_PROVIDER, 12.0);

        assertEquals(1, fixes.size());
        assertFalse(fixes.get(0).isEnabled());
    }
}
