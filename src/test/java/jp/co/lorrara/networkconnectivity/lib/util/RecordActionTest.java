package jp.co.lorrara.networkconnectivity.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.telephony.TelephonyManager;

import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.TestSupport;
import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.logsend.DownloadResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordActionTest {
    private Application app;
    private SignalStrengthResolver resolver;

    @Before
    public void setUp() {
        app = TestSupport.freshApp();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(tm).setNetworkOperator("44010");
        shadowOf(tm).setNetworkOperatorName("Carrier");
        resolver = new SignalStrengthResolver(app);
    }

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
        assertNull(log.getPhsCarrier());
    }
}
