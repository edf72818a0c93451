/*
 * Tests how PreferenceStore.recordAction turns a DownloadResult, a location fix and the resolver's
 * radio readings into one unsent ActionLog row, and how LibCommons stores and serialises such
 * rows. Each test starts from a fresh application whose TelephonyManager reports LTE on operator
 * 44010, named Carrier. The record helper writes a row and returns the newest one. The
 * action-type, host-fallback and CDMA tests can therefore call it again and again and inspect each
 * result in turn.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.TestSupport;
import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.logsend.DownloadResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class RecordActionTest {
    private Application app;
    private TelephonyManager tm;
    private SignalStrengthResolver resolver;

    @Before
    public void setUp() {
        app = TestSupport.freshApp();
        tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // These shadow values are what stored rows are expected to show as PLMN and radio network
        // type.
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(tm).setNetworkOperator("44010");
        shadowOf(tm).setNetworkOperatorName("Carrier");
        // The resolver is not listening here; tests that need signal or call state call
        // startSignalListening on it themselves.
        resolver = new SignalStrengthResolver(app);
    }

    /**
     * Records one action with latency 120, class Probe, status 200, log type 7 and a GPS fix at
     * 35.5, 139.25. It returns the last element of findUnsentLogs, which relies on that list
     * ending with the row just written.
     */
    private ActionLog record(String host, String errorCode) {
        DownloadResult result = new DownloadResult();
        result.host = host;
        result.errorCode = errorCode;
        result.latency = 120;
        result.className = "Probe";
        result.statusCode = 200;
        Location fix = new Location("gps");
        fix.setLatitude(35.5);
        fix.setLongitude(139.25);
        // The row's updateAt is expected to be this fix time, not the clock.
        fix.setTime(1700000000123L);
        PreferenceStore.recordAction(app, resolver, new LocationSnapshot(fix, false), result, 7,
                new SignalLevels(resolver));
        List logs = LibCommons.findUnsentLogs(app);
        return (ActionLog) logs.get(logs.size() - 1);
    }

    @Test
    public void recordActionStoresOneUnsentRow() {
        ActionLog log = record("http://example.test/a", null);

        assertEquals(1, LibCommons.countUnsentLogs(app));
        // 8 is the action type for a null error code; actionTypeFollowsTheErrorCode covers the
        // other codes.
        assertEquals(Integer.valueOf(8), log.getActionType());
        assertEquals(Integer.valueOf(7), log.getLogType());
        assertEquals(Long.valueOf(120), log.getLatencyTime());
        assertEquals("http://example.test/a", log.getLatencyUrl());
        assertEquals("44010", log.getPlmn());
        assertEquals(Integer.valueOf(TelephonyManager.NETWORK_TYPE_LTE), log.getRadioNetworkType());
        assertEquals(35.5, log.getCurrentLatitude(), 0);
        assertEquals(1700000000123L, log.getUpdateAt().getTime());
        assertEquals("LPgps", log.getGpsType());
        assertFalse(log.getUploaded());
        // No PHS reply is received in this test, so the PHS columns stay null.
        assertNull(log.getPhsCarrier());
    }

    @Test
    public void endRadioNetworkTypeIsTheNetworkType() {
        // The log is built directly, with no location and without recordAction. Its end radio
        // network type is expected to equal the LTE type set in setUp.
        ActionLog log = new ActionLog(app, resolver, null, 8, 0);

        assertEquals(Integer.valueOf(TelephonyManager.NETWORK_TYPE_LTE), log.getEndRadioNetworkType());
    }

    @Test
    public void actionTypeFollowsTheErrorCode() {
        // An empty error code counts like null and gives 8. The four codes in the loop give 12,
        // -1003 gives 11, and any other code, here -9, gives 100.
        assertEquals(Integer.valueOf(8), record("h", "").getActionType());
        for (String code : new String[] { "-1001", "-1004", "-2001", "-2004" }) {
            assertEquals(Integer.valueOf(12), record("h", code).getActionType());
        }
        assertEquals(Integer.valueOf(11), record("h", "-1003").getActionType());
        assertEquals(Integer.valueOf(100), record("h", "-9").getActionType());
    }

    @Test
    public void cdmaCallWithoutWifiIsAServiceCut() {
        // Listening has to start before the shadow reports the non-GSM signal and the off-hook
        // call, and the looper has to idle, or the resolver would never see them.
        resolver.startSignalListening();
        shadowOf(tm).setSignalStrength(new SignalStrengthResolverTest.OldSignalStrength(false, -80, -100));
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // With that state, -1003 gives 13 instead of 11, while a null error code still gives 8.
        assertEquals(Integer.valueOf(13), record("h", "-1003").getActionType());
        assertEquals(Integer.valueOf(8), record("h", null).getActionType());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // Once a connected Wi-Fi network is active, -1003 is back to 11. The 13 case therefore
        // needs a call with no connected Wi-Fi.
        assertEquals(Integer.valueOf(11), record("h", "-1003").getActionType());
    }

    @Test
    public void emptyHostFallsBackToTheLastSavedHost() {
        // A non-empty host is saved. An empty or null host then takes the saved one, and the next
        // non-empty host replaces it.
        record("http://first.test/", null);
        assertEquals("http://first.test/", record("", null).getLatencyUrl());
        assertEquals("http://first.test/", record(null, null).getLatencyUrl());
        record("http://second.test/", null);
        assertEquals("http://second.test/", record("", null).getLatencyUrl());
    }

    @Test
    public void everyFieldSurvivesTheTable() throws Exception {
        ActionLog stored = TestSupport.filledLog();
        // insertActionLog is expected to give the row an id greater than zero, which is checked
        // after the field comparison.
        LibCommons.insertActionLog(app, stored);
        ActionLog read = (ActionLog) LibCommons.findUnsentLogs(app).get(0);

        // filledLog sets every field, so every column is compared after one write and one read
        // through the table.
        TestSupport.assertSameFields(stored, read);
        assertTrue(read.getId() > 0);
    }

    @Test
    public void toJsonArrayWritesEveryFieldWithDatesAndNulls() throws Exception {
        ActionLog log = TestSupport.filledLog();
        log.setGpsType(null);
        // The second element is a default ActionLog, used to check how unset fields are written.
        JSONArray json = new JSONArray(LibCommons.toJsonArray(Arrays.asList(log, new ActionLog())));

        assertEquals(2, json.length());
        JSONObject first = json.getJSONObject(0);
        // Each declared field of ActionLog gives one JSON key, so a field that is added but not
        // serialised fails this check.
        assertEquals(ActionLog.class.getDeclaredFields().length, first.length());
        assertEquals(log.getActionType().intValue(), first.getInt("actionType"));
        // Dates are written with milliseconds and a numeric zone offset, formatted in the default
        // time zone as here.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(log.getCreateAt()),
                first.getString("createAt"));
        // A null field is written as JSON null rather than left out, which keeps the key count
        // equal to the field count.
        assertTrue(first.isNull("gpsType"));
        // uploaded is false on a new ActionLog, matching the false in
        // recordActionStoresOneUnsentRow.
        assertEquals(false, json.getJSONObject(1).getBoolean("uploaded"));
        // An empty list gives an empty array, not null or an empty string.
        assertEquals("[]", LibCommons.toJsonArray(Collections.emptyList()));
    }
}
