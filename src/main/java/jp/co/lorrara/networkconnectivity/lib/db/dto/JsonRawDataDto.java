/*
 * Holds the JsonRawData table's create SQL and column list, and wraps one row read from a cursor.
 * The DTO keeps only the json text, not the id.
 */
package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.database.Cursor;

/**
 * One row of the JsonRawData table: a JSON text that BlackholeLogSender posts as it is.
 */
public class JsonRawDataDto {

    private static final String CLMNAME_id = "id";
    private static final String CLMNAME_json = "json";

    private static final String create_table =
            "create table JsonRawData("
            + CLMNAME_id + " integer primary key autoincrement,"
            + CLMNAME_json + " text"
            + ")";

    private String json;

    /**
     * Reads the row the cursor currently points at.
     */
    public JsonRawDataDto(Cursor cursor) {
        // The cursor must include the json column or DtoUtil throws; a NULL json is kept as null.
        json = DtoUtil.readString(cursor, CLMNAME_json);
    }

    public static final String getCreateTableSql() {
        return create_table;
    }

    public static final String[] getColumns() {
        return new String[] { CLMNAME_id, CLMNAME_json };
    }

    public final String getJson() {
        return json;
    }
}
