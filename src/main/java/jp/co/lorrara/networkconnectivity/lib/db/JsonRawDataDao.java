/*
 * Reads every JsonRawData row, in ascending id order and with no filter, into JsonRawDataDto
 * objects through the shared ConnLibDatabaseHelper.
 */
package jp.co.lorrara.networkconnectivity.lib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.dto.JsonRawDataDto;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

public final class JsonRawDataDao {
	
	private static JsonRawDataDao instance;
	
	
	public static JsonRawDataDao getInstance(){
		if(instance == null){
			instance = new JsonRawDataDao();
		}
		return instance;
	}
	
	/**
	 * Returns null instead of an empty list when no row is read, including when the query throws,
	 * so callers must check for null. The database is closed at the end of each call.
	 */
	public static List findUnsent(Context con){
		
		final List result = new ArrayList();
		final ConnLibDatabaseHelper dbHelper = ConnLibDatabaseHelper.getInstance(con);
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		Cursor cursor = null;
		try {
			cursor = db.query("JsonRawData", JsonRawDataDto.getColumns(), null, null, null, null,
					"id asc");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					JsonRawDataDto dto = new JsonRawDataDto(cursor);
					result.add(dto);
				}
			}
		} catch (Exception e) {
			DebugLog.logErrorException(con, "JsonRawDataDao", "findUnsend", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			db.close();
		}
		if(result.size() >0){
			return result;
		}
		
		return null;
	}
}
