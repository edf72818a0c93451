/*
 * Runs the upload senders against a local LogServer that accepts only good-key and records each
 * post it accepts. Rows are stored through LibCommons or written straight into JsonRawData, and
 * the senders or LogSendTask2 run synchronously. The tests then read back the recorded posts, the
 * unsent-row count and the callback order that Recorder collects into events. tearDown stops the
 * server, and stopping it inside a test makes the host unreachable.
 */
package jp.co.lorrara.networkconnectivity.lib.logsend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;

import java.util.ArrayList;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.TestSupport;
import jp.co.lorrara.networkconnectivity.lib.db.ConnLibDatabaseHelper;
import jp.co.lorrara.networkconnectivity.lib.db.JsonRawDataDao;
import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.logsend.http.ActionLogCallback;
import jp.co.lorrara.networkconnectivity.lib.logsend.http.ActionLogSender;
import jp.co.lorrara.networkconnectivity.lib.logsend.http.AuthKeyCallback;
import jp.co.lorrara.networkconnectivity.lib.logsend.http.AuthKeyChecker;
import jp.co.lorrara.networkconnectivity.lib.logsend.http.BlackholeLogCallback;
import jp.co.lorrara.networkconnectivity.lib.logsend.http.BlackholeLogSender;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;

import logserver.LogServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private Application app;
    private LogServer server;
    /**
     * Shared by Recorder and checkKey; it starts empty in every test because JUnit builds a new
     * instance per test.
     */
    private final List<String> events = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        app = TestSupport.freshApp();
        server = new LogServer("good-key");
        LibCommons.setServerBaseUrl(app, server.baseUrl());
        LibCommons.setAuthenticationKey(app, "good-key");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void storeLogs(int count) {
        for (int i = 0; i < count; i++) {
            // The last argument, i, comes back as logType in the posted JSON.
            LibCommons.insertActionLog(app, new ActionLog(app, null, null, 8, i));
        }
    }

    /**
     * One object serves both callback interfaces, so sequences from ActionLogSender and
     * BlackholeLogSender land in the same list.
     */
    private final class Recorder implements ActionLogCallback, BlackholeLogCallback {
        public void onSuccess() { events.add("success"); }
        public void onFailure() { events.add("failure"); }
        public void onFinish() { events.add("finish"); }
    }

    private final Recorder recorder = new Recorder();

    @Test
    public void logSendTaskPostsUnsentRowsAndDeletesThemOn201() throws Exception {
        storeLogs(2);

        new LogSendTask2(app).run();

        assertEquals(1, server.posts().size());
        LogServer.Post post = server.posts().get(0);
        assertEquals("/log/action", post.path);
        JSONArray sent = (JSONArray) post.json;
        assertEquals(2, sent.length());
        // The second row was stored with i = 1.
        assertEquals(1, sent.getJSONObject(1).getInt("logType"));
        assertEquals(0, LibCommons.countUnsentLogs(app));
    }

    @Test
    public void refusedPostKeepsRowsAndFinishes() {
        // The server refuses a key it does not accept: nothing is recorded, the row stays unsent,
        // and only onFinish runs, with neither success nor failure.
        LibCommons.setAuthenticationKey(app, "other-key");
        storeLogs(1);

        new LogSendTask2(app).run();
        new ActionLogSender(app, recorder).send(LibCommons.findUnsentLogs(app));

        assertEquals(0, server.posts().size());
        assertEquals(1, LibCommons.countUnsentLogs(app));
        assertEquals(List.of("finish"), events);
    }

    @Test
    public void unreachableServerFailsAndKeepsRows() {
        // With the server stopped, the request cannot connect; the sender reports failure and then
        // finish, and the row is kept.
        server.stop();
        storeLogs(1);

        new LogSendTask2(app).run();
        new ActionLogSender(app, recorder).send(LibCommons.findUnsentLogs(app));

        assertEquals(1, LibCommons.countUnsentLogs(app));
        assertEquals(List.of("failure", "finish"), events);
    }

    @Test
    public void acceptedPostSucceedsThenFinishes() {
        storeLogs(1);

        new ActionLogSender(app, recorder).send(LibCommons.findUnsentLogs(app));

        assertEquals(List.of("success", "finish"), events);
    }

    @Test
    public void deviceHeaderOnlyWhenAKeyIsStored() {
        storeLogs(1);
        // A null callback is allowed. This post goes out before any device key is stored, so it
        // carries no device header; the second, sent after the preference is set, carries
        // device-1.
        new ActionLogSender(app, null).send(LibCommons.findUnsentLogs(app));
        new PreferenceStore(app).putString("pref_key_lorrara_device_key", "device-1");
        new ActionLogSender(app, null).send(LibCommons.findUnsentLogs(app));

        assertNull(server.posts().get(0).deviceKey);
        assertEquals("device-1", server.posts().get(1).deviceKey);
    }

    private String checkKey() {
        // Runs the check synchronously and returns the one event it adds, removing it so events is
        // left as before.
        new AuthKeyChecker(app, new AuthKeyCallback() {
            public void onAvailable() { events.add("available"); }
            public void onUnavailable() { events.add("unavailable"); }
        }).run();
        return events.remove(events.size() - 1);
    }

    @Test
    public void authKeyCheckCallsOnAvailableOnlyForIsAvailableFalse() {
        // The server knows good-key, so the check reports unavailable; an unknown key reports
        // available; an unreachable server also reports unavailable.
        assertEquals("unavailable", checkKey());
        LibCommons.setAuthenticationKey(app, "unknown-key");
        assertEquals("available", checkKey());
        server.stop();
        assertEquals("unavailable", checkKey());
    }

    @Test
    public void blackholeSenderPostsStoredJsonEntries() throws Exception {
        for (String json : new String[] { "{\"a\":1}", "{\"b\":2}" }) {
            ContentValues values = new ContentValues();
            values.put("json", json);
            // Rows go straight into the table, so findUnsent sees exactly these two, in insertion
            // order.
            ConnLibDatabaseHelper.getInstance(app).getWritableDatabase().insert("JsonRawData", null, values);
        }

        // Each stored json text is sent as one element of the posted array, parsed as an object
        // and in row order.
        new BlackholeLogSender(app, recorder).send(JsonRawDataDao.findUnsent(app));

        LogServer.Post post = server.posts().get(0);
        assertEquals("/blackhole/lib_android", post.path);
        JSONArray sent = (JSONArray) post.json;
        assertEquals(1, ((JSONObject) sent.get(0)).getInt("a"));
        assertEquals(2, ((JSONObject) sent.get(1)).getInt("b"));
        assertEquals(List.of("success", "finish"), events);
        events.clear();
        // A refused blackhole post reports failure and then finish, unlike ActionLogSender, which
        // reports only finish.
        LibCommons.setAuthenticationKey(app, "other-key");
        new BlackholeLogSender(app, recorder).send(JsonRawDataDao.findUnsent(app));
        assertEquals(List.of("failure", "finish"), events);
    }
}
