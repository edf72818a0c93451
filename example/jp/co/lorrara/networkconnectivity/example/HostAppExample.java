/*
 * Runs the library the way a host app would, inside Robolectric and against a local LogServer. It
 * points the library at the server, grants permissions, starts signal and location listening, and
 * feeds one simulated network fix. It then records two measurements, uploads them with
 * LogSendTask2, checks the authentication key and prints what the server received. The order
 * matters: recordAction needs lastFix, which only the location callback fills, and the final check
 * needs the upload to have run. Each step is guarded by check, and the server is stopped in
 * finally whatever happens.
 */
package jp.co.lorrara.networkconnectivity.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.logsend.DownloadResult;
import jp.co.lorrara.networkconnectivity.lib.logsend.LogSendTask2;
import jp.co.lorrara.networkconnectivity.lib.logsend.http.AuthKeyCallback;
import jp.co.lorrara.networkconnectivity.lib.logsend.http.AuthKeyChecker;
import jp.co.lorrara.networkconnectivity.lib.util.LocationResolver;
import jp.co.lorrara.networkconnectivity.lib.util.LocationSnapshot;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;
import jp.co.lorrara.networkconnectivity.lib.util.SignalLevels;
import jp.co.lorrara.networkconnectivity.lib.util.SignalStrengthResolver;

import logserver.LogServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What a host app does with the library, on Robolectric's phone and against the log server
 * stand-in: mvn -B -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {
    /**
     * Written by the LocationResolver callback once the main looper is idled, so it stays null
     * until then; it is passed into every recordAction call.
     */
    private LocationSnapshot lastFix;

    /**
     * Throws AssertionError instead of returning, so JUnit marks the run failed with the step's
     * name and no later step runs on a bad state.
     */
    private static void check(boolean ok, String step) {
        if (!ok) {
            throw new AssertionError("step failed: " + step);
        }
    }

    @Test
    public void run() throws Exception {
        // Built with the same key that is stored below, so the uploads and the key check are
        // answered as for a known key; UploadTest shows that with a mismatched key no post is
        // recorded.
        LogServer server = new LogServer("example-key");
        try {
            Application app = RuntimeEnvironment.getApplication();
            LibCommons.setServerBaseUrl(app, server.baseUrl());
            LibCommons.setAuthenticationKey(app, "example-key");
            System.out.println("log server stand-in at " + server.baseUrl());

            // Granted before the resolvers are created; LocationResolverTest shows that without
            // the location permissions no fix is delivered.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE);
            // The phone's network location is switched on.
            LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            // Priority 3, used below, binds only the network provider (see
            // LocationResolverTest.priorityChoosesTheProviders), so this provider must be enabled
            // or no fix arrives.
            shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
            SignalStrengthResolver radio = new SignalStrengthResolver(app);
            // Started before recordAction so the radio and the SignalLevels built from it can
            // report the current signal; it is stopped again after the uploads.
            radio.startSignalListening();
            LocationResolver location = new LocationResolver(app);
            location.setCallback(fix -> lastFix = fix);
            location.start(3);

            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(35.681);
            fix.setLongitude(139.767);
            fix.setTime(System.currentTimeMillis());
            shadowOf(locationManager).simulateLocation(fix);
            // Location callbacks are queued on the main looper; idling it runs them now, so
            // lastFix is set before the check.
            shadowOf(Looper.getMainLooper()).idle();
            check(lastFix != null, "location fix");
            System.out.println("location: " + lastFix.getLatitude() + ", " + lastFix.getLongitude()
                    + " from " + lastFix.getProvider());

            DownloadResult good = new DownloadResult();
            good.host = "http://download.example.test/file";
            good.latency = 85;
            good.className = "HostAppExample";
            good.statusCode = 200;
            // Each call stores one unsent ActionLog row built from the radio, the fix and the
            // result.
            PreferenceStore.recordAction(app, radio, lastFix, good, 1, new SignalLevels(radio));
            // Sets only an error code and leaves latency and status code at their defaults, so the
            // second row records a failed download.
            DownloadResult failed = new DownloadResult();
            failed.errorCode = "-1001";
            failed.className = "HostAppExample";
            PreferenceStore.recordAction(app, radio, lastFix, failed, 1, new SignalLevels(radio));
            int unsent = LibCommons.countUnsentLogs(app);
            System.out.println("unsent logs after two measurements: " + unsent);
            // Exactly two are expected, one row per recordAction call.
            check(unsent == 2, "record two measurements");

            // Runs synchronously on this thread: it posts every unsent row in one request, and
            // once the post is accepted the rows no longer count as unsent.
            new LogSendTask2(app).run();
            // The stored key is one the server knows, so UploadTest expects onUnavailable here;
            // onAvailable would mean the server does not know the key.
            new AuthKeyChecker(app, new AuthKeyCallback() {
                public void onAvailable() {
                    System.out.println("key check: onAvailable (the server says the key is not in use)");
                }

                public void onUnavailable() {
                    System.out.println("key check: onUnavailable (the server knows the key)");
                }
            }).run();
            location.stop();
            radio.stopSignalListening();

            // Each Post holds the parsed JSON body; for the action-log path that body is an array
            // of log objects, hence the cast.
            for (LogServer.Post post : server.posts()) {
                JSONArray logs = (JSONArray) post.json;
                System.out.println("server received " + logs.length() + " logs at " + post.path);
                for (int i = 0; i < logs.length(); i++) {
                    JSONObject log = logs.getJSONObject(i);
                    System.out.println("  actionType=" + log.get("actionType") + " latencyUrl="
                            + log.get("latencyUrl") + " latencyTime=" + log.get("latencyTime") + " errorCode="
                            + log.get("errorCode") + " gpsType=" + log.get("gpsType"));
                }
            }
            int left = LibCommons.countUnsentLogs(app);
            System.out.println("unsent logs left: " + left);
            // One post carrying both rows and nothing left unsent; since the size must be 1, the
            // key check's request is not among the recorded posts.
            check(server.posts().size() == 1 && left == 0, "send the logs");
        } finally {
            // Stops the server even when a check throws, so it does not outlive the run.
            server.stop();
        }
    }
}
