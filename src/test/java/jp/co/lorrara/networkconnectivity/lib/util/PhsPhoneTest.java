/*
 * Checks that recordAction fills the PHS columns of an action log from the state that a
 * phone-process receiver broadcasts back. The test builds a PhsStateInfo with eight known values
 * and hands it to a PhsStateResponder registered for GET_PHS_STATE. It then records one action and
 * reads back the stored row. The row is expected only after the main looper has run, because the
 * request and its reply travel as broadcasts that Robolectric delivers there.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Parcelable;

import jp.co.lorrara.networkconnectivity.lib.TestSupport;
import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.logsend.DownloadResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs only in the PHS surefire run, where stubs/phs puts android.net.PhsStateInfo and the phone
 * process stand-in on the class path; the other runs never see them, so they are reached by name.
 */
@RunWith(RobolectricTestRunner.class)
public class PhsPhoneTest {

    @Test
    public void recordActionWaitsForThePhoneProcess() throws Exception {
        Application app = TestSupport.freshApp();
        // The arguments follow the order of the getters asserted at the end: service state 1 and
        // call state 2, then the carrier, RSSI, slot error, connect slot, CSID and mobulation type
        // strings.
        Parcelable state = (Parcelable) Class.forName("android.net.PhsStateInfo")
                .getConstructor(int.class, int.class, String.class, String.class, String.class,
                        String.class, String.class, String.class)
                .newInstance(1, 2, "PHS carrier", "-70", "0", "3", "CS01", "pi/4");
        // The constructor is looked up with state.getClass(), so the one taking a PhsStateInfo is
        // found without naming that type at compile time.
        BroadcastReceiver phone = (BroadcastReceiver) Class.forName("com.android.phone.PhsStateResponder")
                .getConstructor(state.getClass()).newInstance(state);
        app.registerReceiver(phone, new IntentFilter("com.android.phone.intent.GET_PHS_STATE"));

        SignalStrengthResolver resolver = new SignalStrengthResolver(app);
        DownloadResult result = new DownloadResult();
        result.host = "http://example.test/";
        // This passes no location and log type 1; only the PHS columns are checked.
        PreferenceStore.recordAction(app, resolver, null, result, 1, new SignalLevels(resolver));

        // Nothing is stored yet, because the test expects recordAction to wait for the reply
        // broadcast rather than write the row at once.
        assertEquals(0, LibCommons.countUnsentLogs(app));
        // Idling delivers the queued request to the responder and then its reply, after which
        // exactly one row must exist.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, LibCommons.countUnsentLogs(app));
        ActionLog log = (ActionLog) LibCommons.findUnsentLogs(app).get(0);
        assertEquals(Integer.valueOf(1), log.getPhsServiceState());
        assertEquals(Integer.valueOf(2), log.getPhsCallState());
        assertEquals("PHS carrier", log.getPhsCarrier());
        assertEquals("-70", log.getPhsRssi());
        assertEquals("0", log.getPhsSlotError());
        assertEquals("3", log.getPhsConnectSlot());
        assertEquals("CS01", log.getPhsRedistedCsid());
        assertEquals("pi/4", log.getPhsMobulationType());
    }
}
