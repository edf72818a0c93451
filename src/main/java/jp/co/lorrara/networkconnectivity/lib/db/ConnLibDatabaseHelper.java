/*
 * Creates and migrates the SQLite database "ConnLib.db" with its ActionLog and JsonRawData tables,
 * handing out one helper per process through getInstance. A fresh database runs onCreate, which
 * builds both tables from SQL supplied by the DTO classes. An existing database at an older
 * version runs onUpgrade, which picks the steps covering each version gap from the old version to
 * the new one, in ascending order. Each step wraps its statements in its own
 * beginTransaction/endTransaction pair and logs an exception instead of rethrowing it, so
 * onUpgrade always goes on to the next step.
 */
package jp.co.lorrara.networkconnectivity.lib.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLogDto;
import jp.co.lorrara.networkconnectivity.lib.db.dto.JsonRawDataDto;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

/**
 * The private constructor means the only way to obtain an instance is getInstance, so every caller
 * shares the same SQLiteOpenHelper and the same underlying database connection.
 */
public final class ConnLibDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * File name handed to SQLiteOpenHelper; a different name opens a different file, which starts
	 * empty and goes through onCreate.
	 */
	private static final String DB_NAME = "ConnLib.db";

	/**
	 * SQLiteOpenHelper compares this with the version stored in the file and calls
	 * onUpgrade(stored, 12) when the stored one is lower. Raising it only changes the schema if
	 * every oldVersion branch of onUpgrade gets a case for the new number, since unmatched numbers
	 * fall to a default that does nothing.
	 */
	private static final int DB_VERSION = 12;

	/**
	 * Shared by every caller in the process; it is only assigned inside the synchronized
	 * getInstance.
	 */
	private static ConnLibDatabaseHelper instance;
	
	/**
	 * Used only to pass to DebugLog. Because the helper is created once, this is the Context from
	 * the first getInstance call for the life of the process.
	 */
	private Context context;

	/**
	 * Synchronized so two threads calling at once cannot both see null and build two helpers. Once
	 * the instance exists, the con argument is ignored: a first call with one Context and a later
	 * call with another both return the helper built from the first.
	 */
	public static synchronized ConnLibDatabaseHelper getInstance(Context con) {
		if (instance == null) {
			instance = new ConnLibDatabaseHelper(con);
		}
		return instance;
	}

	private ConnLibDatabaseHelper(Context con) {
		// A null CursorFactory selects the default cursors; the database file is only opened or
		// created later, when getReadableDatabase or getWritableDatabase is called.
		super(con, DB_NAME, null, DB_VERSION);
		context = con;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.beginTransaction();
			db.execSQL(ActionLogDto.getCreateTableSql());
			db.execSQL(JsonRawDataDto.getCreateTableSql());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			DebugLog.logErrorException(context, "DatabaseHelper", "onCreate", e);
		} finally {
			// In finally so the transaction begun above is always ended, whether or not a
			// statement threw.
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade oldVersion=" + oldVersion + ",newVersion=" + newVersion);

		// The outer case fixes the first step to run and the inner case fixes the last one; adding
		// a version means appending one step to the newVersion case of every branch.
		switch (oldVersion) {
			case 1:
				switch (newVersion) {
					// Worked case: a version-1 database opened by this code (DB_VERSION 12) lands
					// here and runs all eleven steps, from the roaming columns through to
					// oldSessionID.
					case 12:
						addRoamingTimeZoneColumns(db);
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						// Version 11 added no column, so this step only writes a log line; it
						// keeps the sequence aligned with the other branches.
						logUpgrade10To11();
						addOldSessionIdColumn(db);
						break;
					case 11:
						addRoamingTimeZoneColumns(db);
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						break;
					case 10:
						addRoamingTimeZoneColumns(db);
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						break;
					case 9:
						addRoamingTimeZoneColumns(db);
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						break;
					case 8:
						addRoamingTimeZoneColumns(db);
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						break;
					case 7:
						addRoamingTimeZoneColumns(db);
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						break;
					case 6:
						addRoamingTimeZoneColumns(db);
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						break;
					case 5:
						addRoamingTimeZoneColumns(db);
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						break;
					case 4:
						addRoamingTimeZoneColumns(db);
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						break;
					case 3:
						addRoamingTimeZoneColumns(db);
						addModuleVersionColumn(db);
						break;
					case 2:
						addRoamingTimeZoneColumns(db);
						break;
					// A newVersion above 12 matches no case and leaves the schema unchanged.
					default:
						break;
				}
				break;

			// Starts one step later than the version-1 branch because a version-2 table already
			// has the roaming and time zone columns.
			case 2:
				switch (newVersion) {
					case 12:
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						addOldSessionIdColumn(db);
						break;
					case 11:
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						break;
					case 10:
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						break;
					case 9:
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						break;
					case 8:
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						break;
					case 7:
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						break;
					case 6:
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						break;
					case 5:
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						break;
					case 4:
						addModuleVersionColumn(db);
						addEndRadioNetworkTypeColumn(db);
						break;
					case 3:
						addModuleVersionColumn(db);
						break;
					default:
						break;
				}
				break;

			case 3:
				switch (newVersion) {
					case 12:
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						addOldSessionIdColumn(db);
						break;
					case 11:
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						break;
					case 10:
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						break;
					case 9:
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						break;
					case 8:
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						break;
					case 7:
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						break;
					case 6:
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						break;
					case 5:
						addEndRadioNetworkTypeColumn(db);
						addSimPlmnCarrierColumns(db);
						break;
					case 4:
						addEndRadioNetworkTypeColumn(db);
						break;
					default:
						break;
				}
				break;

			case 4:
				switch (newVersion) {
					case 12:
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						addOldSessionIdColumn(db);
						break;
					case 11:
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						break;
					case 10:
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						break;
					case 9:
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						break;
					case 8:
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						break;
					case 7:
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						break;
					case 6:
						addSimPlmnCarrierColumns(db);
						addCdmaSystemIdColumns(db);
						break;
					case 5:
						addSimPlmnCarrierColumns(db);
						break;
					default:
						break;
				}
				break;

			case 5:
				switch (newVersion) {
					case 12:
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						addOldSessionIdColumn(db);
						break;
					case 11:
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						break;
					case 10:
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						break;
					case 9:
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						break;
					case 8:
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						break;
					case 7:
						addCdmaSystemIdColumns(db);
						addResponseCodeColumn(db);
						break;
					case 6:
						addCdmaSystemIdColumns(db);
						break;
					default:
						break;
				}
				break;

			case 6:
				switch (newVersion) {
					case 12:
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						addOldSessionIdColumn(db);
						break;
					case 11:
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						break;
					case 10:
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						break;
					case 9:
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						break;
					case 8:
						addResponseCodeColumn(db);
						addSimStateColumn(db);
						break;
					case 7:
						addResponseCodeColumn(db);
						break;
					default:
						break;
				}
				break;

			case 7:
				switch (newVersion) {
					case 12:
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						addOldSessionIdColumn(db);
						break;
					case 11:
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						break;
					case 10:
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						break;
					case 9:
						addSimStateColumn(db);
						addCellAndSignalColumns(db);
						break;
					case 8:
						addSimStateColumn(db);
						break;
					default:
						break;
				}
				break;

			case 8:
				switch (newVersion) {
					case 12:
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						addOldSessionIdColumn(db);
						break;
					case 11:
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						logUpgrade10To11();
						break;
					case 10:
						addCellAndSignalColumns(db);
						addLteV2Columns(db);
						break;
					case 9:
						addCellAndSignalColumns(db);
						break;
					default:
						break;
				}
				break;

			case 9:
				switch (newVersion) {
					case 12:
						addLteV2Columns(db);
						logUpgrade10To11();
						addOldSessionIdColumn(db);
						break;
					case 11:
						addLteV2Columns(db);
						logUpgrade10To11();
						break;
					case 10:
						addLteV2Columns(db);
						break;
					default:
						break;
				}
				break;

			// Only the log-only 10→11 step and the oldSessionID column remain for a version-10
			// database.
			case 10:
				switch (newVersion) {
					case 12:
						logUpgrade10To11();
						addOldSessionIdColumn(db);
						break;
					case 11:
						logUpgrade10To11();
						break;
					default:
						break;
				}
				break;

			case 11:
				switch (newVersion) {
					case 12:
						addOldSessionIdColumn(db);
						break;
					default:
						break;
				}
				break;

			// Any oldVersion outside 1–11 changes nothing here.
			default:
				break;
		}
	}

	/**
	 * The 1→2 step. Existing rows get roaming = 0 from the DEFAULT, while timeZone and
	 * timeZoneOffset are left NULL for them.
	 */
	private void addRoamingTimeZoneColumns(SQLiteDatabase db) {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade1To2");
		try {
			db.beginTransaction();
			db.execSQL("ALTER TABLE ActionLog ADD roaming SMALLINT DEFAULT 0"); // デフォルト値にfalse(0)を設定
			db.execSQL("ALTER TABLE ActionLog ADD timeZone TEXT");
			db.execSQL("ALTER TABLE ActionLog ADD timeZoneOffset INTEGER");
			db.setTransactionSuccessful();
		} catch (Exception e) {
			DebugLog.logErrorException(context, "DatabaseHelper", "onUpgrade1To2", e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The 2→3 step. Besides the column it creates the JsonRawData table, which databases at
	 * versions 1 and 2 lack. Both statements share one transaction, so if either throws, neither
	 * is marked successful.
	 */
	private void addModuleVersionColumn(SQLiteDatabase db) {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade2To3");
		try {
			db.beginTransaction();
			db.execSQL("ALTER TABLE ActionLog ADD moduleVersion TEXT");
			// JSON RAW DATA
			db.execSQL(JsonRawDataDto.getCreateTableSql());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			DebugLog.logErrorException(context, "DatabaseHelper", "onUpgrade2To3", e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The 3→4 step: one nullable column, NULL for rows that already exist.
	 */
	private void addEndRadioNetworkTypeColumn(SQLiteDatabase db) {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade3To4");
		try {
			db.beginTransaction();
			db.execSQL("ALTER TABLE ActionLog ADD endRadioNetworkType INTEGER");
			db.setTransactionSuccessful();
		} catch (Exception e) {
			DebugLog.logErrorException(context, "DatabaseHelper", "onUpgrade3To4", e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The 4→5 step. If the first ALTER throws, the second is skipped and the transaction is not
	 * marked successful.
	 */
	private void addSimPlmnCarrierColumns(SQLiteDatabase db) {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade4To5");
		try {
			db.beginTransaction();
			db.execSQL("ALTER TABLE ActionLog ADD simPlmn TEXT");
			db.execSQL("ALTER TABLE ActionLog ADD simCarrier TEXT");
			db.setTransactionSuccessful();
		} catch (Exception e) {
			DebugLog.logErrorException(context, "DatabaseHelper", "onUpgrade4To5", e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The 5→6 step, adding two CDMA system ID columns that are NULL for existing rows.
	 */
	private void addCdmaSystemIdColumns(SQLiteDatabase db) {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade5To6");
		try {
			db.beginTransaction();
			db.execSQL("ALTER TABLE ActionLog ADD cdmaSystemID INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD cdmaSystemIDLv17 INTEGER");
			db.setTransactionSuccessful();
		} catch (Exception e) {
			DebugLog.logErrorException(context, "DatabaseHelper", "onUpgrade5To6", e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The 6→7 step, adding a nullable responseCode column.
	 */
	private void addResponseCodeColumn(SQLiteDatabase db) {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade6To7");
		try {
			db.beginTransaction();
			db.execSQL("ALTER TABLE ActionLog ADD responseCode INTEGER");
			db.setTransactionSuccessful();
		} catch (Exception e) {
			DebugLog.logErrorException(context, "DatabaseHelper", "onUpgrade6To7", e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The 7→8 step. Unlike the other steps, it first checks whether the column is already there,
	 * because ALTER TABLE ADD on an existing column name throws.
	 */
	private void addSimStateColumn(SQLiteDatabase db) {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade7To8");
		Cursor cursor = null;
		try {
			// Matches the stored CREATE TABLE text of ActionLog. With LIKE '%simState%', any
			// occurrence of that text counts, so a table created with simState yields one row and
			// the ALTER is skipped. An empty result means the column must be added.
			String strSelectSql = "SELECT sql FROM sqlite_master WHERE type='table' and tbl_name='ActionLog' and sql like '%simState%'";
			db.beginTransaction();
			cursor = db.rawQuery(strSelectSql, null);
			// add the column only if the table does not have it yet
			if (cursor.getCount() == 0) {
				db.execSQL("ALTER TABLE ActionLog ADD simState INTEGER");
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			DebugLog.logErrorException(context, "DatabaseHelper", "onUpgrade7To8", e);
		} finally {
			// The cursor is closed before the transaction ends. The null check covers a rawQuery
			// that threw before assigning it.
			if (cursor != null) {
				cursor.close();
			}
			db.endTransaction();
		}
	}

	/**
	 * The 8→9 step, adding 25 nullable columns in one transaction. An exception on any ALTER jumps
	 * straight to the catch, so the columns after it are not added and the transaction is not
	 * marked successful.
	 */
	private void addCellAndSignalColumns(SQLiteDatabase db) {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade8To9");
		try {
			db.beginTransaction();
			db.execSQL("ALTER TABLE ActionLog ADD enbID INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD rncID INTEGER");
			// Cell ID
			db.execSQL("ALTER TABLE ActionLog ADD cellID INTEGER");
			// ECGI
			db.execSQL("ALTER TABLE ActionLog ADD ecgi TEXT");
			// CGI
			db.execSQL("ALTER TABLE ActionLog ADD cgi TEXT");
			db.execSQL("ALTER TABLE ActionLog ADD createID TEXT");
			db.execSQL("ALTER TABLE ActionLog ADD firmwareNo TEXT");
			db.execSQL("ALTER TABLE ActionLog ADD cellType TEXT");
			db.execSQL("ALTER TABLE ActionLog ADD lteTac INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD lteCi INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD ltePci INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD lteRssi INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD ecno INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD evdoSnr INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD signalStrengthDbm INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD evdoDbm INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD cdmaDbm INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD asuLevel INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD signalStrengthLevel INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD evdoLevel INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD cdmaLevel INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD wiFiRssi INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD wiFiSpeed INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD wiFiScanCount INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD serviceState INTEGER");
			db.setTransactionSuccessful();
		} catch (Exception e) {
			DebugLog.logErrorException(context, "DatabaseHelper", "onUpgrade8To9", e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The 9→10 step, adding three LTE V2 columns that are NULL for existing rows.
	 */
	private void addLteV2Columns(SQLiteDatabase db) {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade9To10");
		try {
			db.beginTransaction();
			db.execSQL("ALTER TABLE ActionLog ADD lteRsrpV2 INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD lteRsrqV2 INTEGER");
			db.execSQL("ALTER TABLE ActionLog ADD lteRssnrV2 INTEGER");

			db.setTransactionSuccessful();
		} catch (Exception e) {
			DebugLog.logErrorException(context, "DatabaseHelper", "onUpgrade9To10", e);
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Performs no database work; onUpgrade calls it for the 10→11 gap so that gap still leaves a
	 * log line.
	 */
	private void logUpgrade10To11() {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade10To11");
	}

	/**
	 * The 11→12 step. It logs under the same "onUpgrade10To11" text as logUpgrade10To11, so both
	 * steps produce identical debug lines.
	 */
	private void addOldSessionIdColumn(SQLiteDatabase db) {
		DebugLog.logDebug(context, "DatabaseHelper", "onUpgrade10To11");

		try {

			db.beginTransaction();
			db.execSQL("ALTER TABLE ActionLog ADD oldSessionID TEXT");
			db.setTransactionSuccessful();

		} catch (Exception e) {
			DebugLog.logErrorException(context, "DatabaseHelper", "onUpgrade10To11", e);
		} finally {
			db.endTransaction();
		}
	}

}
