/*
 * Pins down LibCommons rules that depend on time, preferences and installed packages: the daily
 * session id and the old id kept across a time-zone change, where settings are stored and their
 * fallbacks, the screen-unlock limit, and the choice of the package with the heaviest alarm
 * receiver. The tests move the default time zone and write preference keys directly to reach each
 * case. tearDown restores the zone because TimeZone.setDefault affects the whole JVM.
 */
package jp.co.lorrara.networkconnectivity.lib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.Calendar;
import java.util.TimeZone;

import jp.co.lorrara.networkconnectivity.lib.TestSupport;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.util.AbstractPermitLogProvider;
import jp.co.lorrara.networkconnectivity.lib.util.LocationSnapshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibCommonsRulesTest {
    private static final long HOUR = 60 * 60 * 1000L;
    /**
     * Captured when the test instance is built, before any test moves the default zone, so
     * tearDown can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = TestSupport.freshApp();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void sessionIdLastsTheLocalDayAndKeepsTheOldOneWhenTheZoneChanged() {
        // Tokyo is fixed first, so the expiry's hour and day below are read in the same zone the
        // library used.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        String first = LibCommons.getSessionId(app);
        assertEquals(first, LibCommons.getSessionId(app));
        Calendar expiry = Calendar.getInstance();
        expiry.setTimeInMillis(prefs.getLong("pref_key_session_expire", 0));
        // The id expires at 23 o'clock of the current local day.
        assertEquals(23, expiry.get(Calendar.HOUR_OF_DAY));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), expiry.get(Calendar.DAY_OF_YEAR));

        // An expiry 1 ms after the epoch lies in the past and forces a new id on the next call;
        // with no zone change, no old id is kept.
        prefs.edit().putLong("pref_key_session_expire", 1).commit();
        String second = LibCommons.getSessionId(app);
        assertNotEquals(first, second);
        assertNull(prefs.getString("pref_key_lorrara_old_sessionid", null));

        // A new zone plus an expired id: the previous id is kept, and a new ActionLog carries it
        // as oldSessionID next to the current one.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        prefs.edit().putLong("pref_key_session_expire", 1).commit();
        String third = LibCommons.getSessionId(app);
        ActionLog log = new ActionLog(app, null, null, 8, 1);
        assertEquals(third, log.getSessionID());
        assertEquals(second, log.getOldSessionID());

        // Expiring again without a zone change clears the stored old id.
        prefs.edit().putLong("pref_key_session_expire", 1).commit();
        LibCommons.getSessionId(app);
        assertNull(prefs.getString("pref_key_lorrara_old_sessionid", null));
    }

    @Test
    public void settingsLiveInTheDefaultPreferencesAndFallBack() {
        // An empty key is treated as absent, so the getter returns the fallback text.
        LibCommons.setAuthenticationKey(app, "");
        assertEquals("YOUR_AUTHENTICATION_KEY", LibCommons.getAuthenticationKey(app));
        LibCommons.setServerBaseUrl(app, "http://127.0.0.1:1");
        assertEquals("http://127.0.0.1:1", prefs.getString("pref_key_lorrara_server_base_url_key", null));

        // The gps type is a precision prefix followed by the provider name: LPL by default, and
        // HPL once setHighPrecise has stored H.
        LocationSnapshot snapshot = new LocationSnapshot(new Location("gps"), true);
        assertEquals("LPLgps", new ActionLog(app, null, snapshot, 8, 1).getGpsType());
        LibCommons.setHighPrecise(app, "H");
        ActionLog precise = new ActionLog(app, null, snapshot, 8, 1);
        assertEquals("HPLgps", precise.getGpsType());
        assertEquals("3.12", precise.getModuleVersion());
    }

    /** Moves the default time zone so that the local time is now hh:30, whenever the test runs. */
    private static void localTimeIs(int hour) {
        // minutesOfDay is the UTC minute of the day. The offset that moves it to hour:30 is taken
        // mod 1440 and then shifted into -720..719 to form a GMT offset. For example, at 14:00 UTC
        // and hour 10: 630 - 840 = -210, mod 1440 = 1230, minus 1440 = -210, which gives GMT-03:30
        // and a local time of 10:30. The half hour leaves slack so the test's own run time does
        // not cross an hour.
        long minutesOfDay = (System.currentTimeMillis() / 60000) % 1440;
        long offset = Math.floorMod(hour * 60 + 30 - minutesOfDay, 1440L);
        if (offset >= 720) {
            offset -= 1440;
        }
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    private boolean unlock(int count, long lastGrant) {
        // Writes the unlock count and last grant time straight into the library's second
        // preferences file, so each check starts from a chosen state; checkScreenTimeLimit then
        // reads and updates it.
        app.getSharedPreferences(app.getPackageName() + "_preferences2", Context.MODE_MULTI_PROCESS).edit()
                .putInt("pref_key_screen_cnt", count).putLong("pref_key_screen_time", lastGrant).commit();
        return LibCommons.checkScreenTimeLimit(app);
    }

    @Test
    public void screenUnlockLimit() {
        // Taken once before the zone moves; epoch millis do not depend on the zone, so every
        // last-grant time below is relative to the same instant.
        long now = System.currentTimeMillis();
        localTimeIs(2);
        // At 02:30 local time, even a first unlock is refused.
        assertFalse(unlock(0, 0));

        localTimeIs(10);
        assertTrue(unlock(0, 0));
        // The grant just made is stored, so an immediate second check is refused.
        assertFalse(LibCommons.checkScreenTimeLimit(app));
        // Two hours must pass since the last grant: one minute short is refused, one minute over
        // is allowed.
        assertFalse(unlock(1, now - 2 * HOUR + 60000));
        assertTrue(unlock(1, now - 2 * HOUR - 60000));
        // Three hours after the last grant, count 4 is still allowed and count 5 is refused, so
        // five grants is the day's ceiling.
        assertTrue(unlock(4, now - 3 * HOUR));
        assertFalse(unlock(5, now - 3 * HOUR));
        // The last grant was before today's 04:59:59, so the day's count starts again.
        assertTrue(unlock(5, now - 6 * HOUR));
    }

    /** What a host app ships: its own subclass of the provider. */
    public static final class HostPermitProvider extends AbstractPermitLogProvider {
    }

    /**
     * Registers a fake receiver for the start-alarm action in the shadow package manager; a
     * non-null weight goes into its meta-data under weight, and null leaves the meta-data unset.
     */
    private void receiver(String packageName, Integer weight) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".AlarmReceiver";
        if (weight != null) {
            info.activityInfo.metaData = new Bundle();
            info.activityInfo.metaData.putInt("weight", weight);
        }
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("jp.co.lorrara.networkconnectivity.ACT_START_ALARM"), info);
    }

    @Test
    public void maxWeightPackageIsTheHeaviestOptedInOne() {
        receiver("com.host.other", 5);
        // A weighted receiver alone, with no provider under its package, is not chosen, so the
        // result is null.
        assertNull(LibCommons.getMaxWeightPackageName(app));

        receiver(app.getPackageName(), 1);
        receiver("com.host.noweight", null);
        receiver("com.host.noprovider", 9);
        receiver("com.host.optedin", 3);
        // A package counts here only when a provider is registered under its package name plus
        // NetworkTestModuleProvider. com.host.noprovider, weight 9, has none, and
        // com.host.noweight has no weight.
        Robolectric.setupContentProvider(HostPermitProvider.class, "com.host.other.NetworkTestModuleProvider");
        Robolectric.setupContentProvider(HostPermitProvider.class, "com.host.optedin.NetworkTestModuleProvider");

        // Until setStartAlarm(true), the app's own package is expected even though its weight is
        // only 1. After it, com.host.other with 5 is expected over com.host.optedin with 3.
        assertEquals(app.getPackageName(), LibCommons.getMaxWeightPackageName(app));
        LibCommons.setStartAlarm(app, true);
        assertEquals("com.host.other", LibCommons.getMaxWeightPackageName(app));
    }
}
