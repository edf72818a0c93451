/*
 * Checks that a database at any schema version from 1 to 11 ends at version 12 and still stores
 * and returns every ActionLog field. For each version the test creates a version-1 ActionLog table
 * by stripping the later columns from today's create SQL. It upgrades that table by hand to the
 * chosen version and lets the helper upgrade the rest when LibCommons next opens the database.
 */
package jp.co.lorrara.networkconnectivity.lib.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.TestSupport;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLogDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnLibDatabaseHelperTest {
    /** The ActionLog columns that versions 2 to 12 added. */
    private static final List<String> ADDED_LATER = Arrays.asList("roaming", "timeZone", "timeZoneOffset",
            "moduleVersion", "endRadioNetworkType", "simPlmn", "simCarrier", "cdmaSystemID", "cdmaSystemIDLv17",
            "responseCode", "simState", "enbID", "rncID", "cellID", "ecgi", "cgi", "createID", "firmwareNo",
            "cellType", "lteTac", "lteCi", "ltePci", "lteRssi", "ecno", "evdoSnr", "signalStrengthDbm", "evdoDbm",
            "cdmaDbm", "asuLevel", "signalStrengthLevel", "evdoLevel", "cdmaLevel", "wiFiRssi", "wiFiSpeed",
            "wiFiScanCount", "serviceState", "lteRsrpV2", "lteRsrqV2", "lteRssnrV2", "oldSessionID");

    private static String versionOneTable() {
        String sql = ActionLogDto.getCreateTableSql();
        List<String> columns = new ArrayList<String>();
        // Takes the text between the first '(' and the last ')', splits it on commas, and drops a
        // column when its first space-separated word is in ADDED_LATER. This holds only while no
        // column definition contains a comma and each one starts right after its comma, with no
        // space in between.
        for (String column : sql.substring(sql.indexOf('(') + 1, sql.lastIndexOf(')')).split(",")) {
            if (!ADDED_LATER.contains(column.split(" ")[0])) {
                columns.add(column);
            }
        }
        return "create table ActionLog(" + String.join(",", columns) + ")";
    }

    @Test
    public void everyOldVersionIsUpgradedAndStoresWholeRows() throws Exception {
        for (int version = 1; version <= 11; version++) {
            Application app = TestSupport.freshApp();
            // Each iteration starts from a new file, so the previous iteration's upgraded tables
            // cannot remain.
            app.deleteDatabase("ConnLib.db");
            SQLiteDatabase db = app.openOrCreateDatabase("ConnLib.db", 0, null);
            db.execSQL(versionOneTable());
            // Runs the upgrade from 1 to the chosen version directly on this db. setVersion then
            // records that version, so the helper's own open treats the database as that version
            // and upgrades it from there to 12. With version 1, the helper's open has to perform
            // the whole upgrade.
            ConnLibDatabaseHelper.getInstance(app).onUpgrade(db, 1, version);
            db.setVersion(version);
            db.close();

            ActionLog stored = TestSupport.filledLog();
            LibCommons.insertActionLog(app, stored);

            assertEquals("from version " + version, 1, LibCommons.countUnsentLogs(app));
            // A column lost in the upgrade would drop its value on the way back, and
            // assertSameFields names it.
            TestSupport.assertSameFields(stored, (ActionLog) LibCommons.findUnsentLogs(app).get(0));
            SQLiteDatabase upgraded = ConnLibDatabaseHelper.getInstance(app).getReadableDatabase();
            assertEquals(12, upgraded.getVersion());
            upgraded.close();
            // Drops the helper whose database was just closed, so the next iteration builds a new
            // one for its new file.
            TestSupport.setStatic(ConnLibDatabaseHelper.class, "instance", null);
        }
    }
}
