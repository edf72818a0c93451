/*
 * Static helpers that DTO constructors call to read one named column of the cursor's current row
 * into a boxed value. Each checks isNull first, so a SQL NULL comes back as null instead of as 0,
 * 0.0 or some other value.
 */
package jp.co.lorrara.networkconnectivity.lib.db.dto;

import android.database.Cursor;

/**
 * Reads one column of the cursor's current row by name. SQL NULL reads as null.
 */
public final class DtoUtil {

    public static Integer readInteger(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the column,
        // so every query must select each column its DTO reads.
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : Integer.valueOf(cursor.getInt(index));
    }

    public static Long readLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : Long.valueOf(cursor.getLong(index));
    }

    public static Double readDouble(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : Double.valueOf(cursor.getDouble(index));
    }

    public static String readString(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
