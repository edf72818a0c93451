/*
 * Static helpers for a logging library. They store ActionLog rows in SQLite through
 * ConnLibDatabaseHelper, turn those rows into a JSON array by reflection, and keep settings, a
 * daily session ID and a screen-unlock rate limit in shared preferences. They also pick which
 * installed package, among those receiving a shared broadcast action, should run the library. Each
 * database method opens its own handle and closes it before returning. Preferences live in three
 * stores: the file from getPrefs, the default shared preferences used for the session, and
 * PreferenceStore for everything else.
 */
package jp.co.lorrara.networkconnectivity.lib.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLogDto;
import jp.co.lorrara.networkconnectivity.lib.util.AbstractPermitLogProvider;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;

import org.json.JSONObject;

/**
 * ライブラリの共通ロジック。 永続化、
 * 
 * 
 */
public final class LibCommons {

	/**
	 * このライブラリが使用するシングルトンオブジェクト。
	 */
	private static LibCommons instance = null;

	/**
	 * 本クラスのインスタンスを取得します。
	 * 
	 * 
	 * @return インスタンス
	 */
	public static synchronized LibCommons getInstance() {
		// The method is synchronized, so concurrent first callers still create one instance. No
		// member depends on it, since every other member is static.
		if (instance == null) {
			instance = new LibCommons();
		}
		return instance;
	}

	/**
	 * ログデータをDBに追加する。
	 * 
	 * @param context
	 *            Context
	 * @param actionLog
	 *            追加するログデータ
	 */
	public static void insertActionLog(final Context context, final ActionLog actionLog) {
		ContentValues cv = new ContentValues();
		// ActionLogDto copies the log's values into cv, which is then written as one row.
		ActionLogDto.fillContentValues(cv, actionLog);

		SQLiteDatabase db = ConnLibDatabaseHelper.getInstance(context).getWritableDatabase();

		try {

			// insert returns the new row ID, or -1 when the row could not be written; that failure
			// is only logged and the caller gets no signal.
			long result = db.insert("ActionLog", null, cv);
			if (result == -1) {
				DebugLog.logDebug(context, "ActionLogDao", "Error. failed to insert Database.");
			}

		} catch (Exception e) {
			DebugLog.logErrorException(context, "ActionLogDao", "save", e);
		} finally {
			// The handle is closed on every path, including after an exception, so the next call
			// reopens it through the helper.
			db.close();
		}
	}

	/**
	 * ログデータをDBから削除する。
	 * 
	 * @param context
	 *            Context
	 * @param keyId
	 *            削除するログデータのID
	 */
	public static void deleteActionLog(final Context context, final int keyId) {

		// The ID is bound as a parameter; when no row matches, nothing is deleted and no error is
		// raised.
		String where = "id" + "=?";
		String[] args = { String.valueOf(keyId) };

		SQLiteDatabase db = ConnLibDatabaseHelper.getInstance(context).getWritableDatabase();

		try {
			long result = db.delete("ActionLog", where, args);
			if (result == -1) {
				DebugLog.logDebug(context, "ActionLogDao", "Error. failed to delete Database.");
			}

		} catch (Exception e) {
			DebugLog.logErrorException(context, "ActionLogDao", "delete", e);
		} finally {
			db.close();
		}
	}

	/**
	 * DB中の未送信ログデータを最大100件取得する。
	 * 
	 * @param context
	 *            Context
	 * @return ログデータのリスト or null
	 */
	public static List findUnsentLogs(final Context context) {
		List list = new ArrayList();

		// Only unsent rows (isSend = 0) are read, oldest ID first and at most 100, so a larger
		// backlog needs repeated calls.
		String sql = "SELECT *  FROM ActionLog WHERE isSend = 0  ORDER BY id asc  LIMIT 100;";
		SQLiteDatabase db = ConnLibDatabaseHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				// Each row is mapped by ActionLogDto.fromCursor; if mapping throws partway, the
				// rows already read are kept.
				while (cursor.moveToNext()) {
					ActionLog target = ActionLogDto.fromCursor(cursor);
					list.add(target);
				}
			}
		} catch (Exception e) {
			DebugLog.logErrorException(context, "ActionLogDao", "findUnsendWithMaxCnt", e);
		} finally {
			// The cursor is closed before the database that owns it.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			db.close();
		}
		// An empty result, including one caused by a query exception, comes back as null rather
		// than an empty list, so callers must null-check.
		if (list.size() == 0) {
			return null;
		} else {
			return list;
		}
	}

	/**
	 * DBの未送信ATLレコードの件数を取得する。
	 * 
	 * @param context
	 *            Context
	 * @return 未送信ATLレコード件数
	 */
	public static int countUnsentLogs(final Context context) {
		int maxCnt = 0;

		String sql = "SELECT COUNT(id) FROM ActionLog WHERE isSend = 0 ";
		SQLiteDatabase db = ConnLibDatabaseHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, null);
			if (cursor != null) {
				// COUNT returns exactly one row, so moveToFirst positions on it; on any error
				// maxCnt stays 0.
				cursor.moveToFirst();
				if (cursor.getCount() > 0) {
					maxCnt = cursor.getInt(0);
				}
			}
		} catch (Exception e) {
			DebugLog.logErrorException(context, "ActionLogDao", "countUnsend", e);
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			db.close();
		}

		return maxCnt;

	}

	/**
	 * JSON配列ログ作成
	 * 
	 * @param logs
	 *            過去ログ
	 * @return 過去ログ(JSON配列形式)
	 */
	public static String toJsonArray(final List logs) {

		final StringBuilder jsonString = new StringBuilder("");
		jsonString.append("[");
		// The comma goes after every element except the last. For three logs, indexes 0 and 1 get
		// one and index 2 does not, giving [a,b,c]; an empty list gives []. logs must not be null.
		final int length = logs.size();
		int index = 0;
		for (final Iterator it = logs.iterator(); it.hasNext(); index++) {
			final ActionLog log = (ActionLog) it.next();
			jsonString.append(objectToJson(ActionLog.class, log));
			if (index + 1 < length) {
				jsonString.append(",");
			}
		}
		jsonString.append("]");
		return jsonString.toString();
	}

	/**
	 * オブジェクトの内容をJSONへ変換。
	 * 
	 * @param classType
	 *            変換元クラス
	 * @param object
	 *            変換元オブジェクト
	 * @return JSON文字列
	 */
	private static String objectToJson(final Class classType, final Object object) {
		try {
			// getDeclaredFields returns only fields declared on the class itself, including
			// private and static ones; fields of a superclass are not included.
			final Field[] fields = classType.getDeclaredFields();
			final JSONObject json = new JSONObject();
			for (final Field field : fields) {
				// The original accessibility flag is restored after reading, so
				// setAccessible(true) lasts only for this read.
				final boolean accessible = field.isAccessible();
				field.setAccessible(true);
				final Object value = field.get(object);
				final String typename = typeName(field.getType());
				// Any field whose type name contains "Date" is written as text with milliseconds
				// and a numeric zone offset, such as +0900, in the device's default zone.
				if (typename != null && typename.indexOf("Date") >= 0) {
					json.put(field.getName(), value == null ? JSONObject.NULL
							: new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(value));
				} else {
					// Null becomes JSONObject.NULL because org.json's put with a null value
					// removes the key rather than writing null.
					json.put(field.getName(), value == null ? JSONObject.NULL : value);
				}
				field.setAccessible(accessible);
			}
			return json.toString();
		} catch (Exception ex) {
			// Any reflection or JSON failure returns an empty string instead of throwing.
			return "";
		}
	}

	/**
	 * クラスから、型名の文字列を作成する。
	 * 
	 * @param type
	 *            クラス
	 * @return 型名の文字列
	 */
	private static String typeName(final Class type) {
		if (!type.isArray()) {
			// Arrays recurse on their component type, so an int[][] field yields "int[][]" rather
			// than the JVM form "[[I".
			return type.getName();
		}
		return typeName(type.getComponentType()) + "[]";
	}

	/**
	 * このアプリのバージョンを取得する。<br />
	 * パッケージマネージャを使用して、AndroidManifestのVersionNameを取得する。
	 * 
	 * @param context
	 *            Context
	 * @return このパッケージのバージョン名称
	 */
	public static String getAppVersionName(final Context context) {
		String versionName = "";
		try {
			// If the package is not found, the empty-string default is returned; a manifest
			// without a version name yields null.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_ACTIVITIES);
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			DebugLog.logErrorException(context, "Commons", "Version not found.", e);
		}
		return versionName;
	}

	/**
	 * パッケージ名の最後に出てくる単語を取得します。<br />
	 * 
	 * @param context
	 *            コンテキスト
	 * @return パッケージの拡張サブドメイン
	 */
	public static String getPackageSuffix(final Context context) {
		String domain = context.getPackageName();
		// Takes the text after the last dot: "a.b.sample" gives "sample". A name with no dot gives
		// lastIndexOf -1, so the whole name is returned.
		String packageSubDomain = domain.substring(domain.lastIndexOf(".") + 1, domain.length());
		return packageSubDomain;
	}

	/**
	 * スクリーンアンロックログ取得時の制限時間チェック。
	 * 
	 * @param context
	 *            コンテキスト
	 * @return true：許可 false：アンロック制限
	 */
	public static boolean checkScreenTimeLimit(final Context context) {
		boolean screenOpenFlag = false;

		SharedPreferences prefs = getPrefs(context);
		Calendar calendar = new GregorianCalendar();

		// 当日4:59:59の時刻
		calendar.set(Calendar.HOUR_OF_DAY, 4);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 59);
		// The cutoff is today's 04:59:59 in local time, and it acts as the boundary at which the
		// daily count resets.
		long forthCornerTime = calendar.getTimeInMillis();

		// 前回のスクリーン時刻
		long lastScreenTime = prefs.getLong("pref_key_screen_time", 0);
		long currentTime = System.currentTimeMillis();

		// スクリーン回数
		int screenCnt = prefs.getInt("pref_key_screen_cnt", 0);

		// 1時から4時台の間は処理しない
		Integer hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		if (hour > 0 && hour <= 4) {
			return screenOpenFlag;
		}

		// The count resets when the last accepted unlock came before today's cutoff and now is
		// after it. For example, last at 23:00 yesterday and now 06:00 today resets the count.
		if (lastScreenTime <= forthCornerTime && currentTime > forthCornerTime) {
			// 4時を超えている時はカウント初期化
			screenCnt = 0;
		}

		// A gap of more than 24 hours, 86,400,000 ms, in either direction also resets the count.
		if (Math.abs(currentTime - lastScreenTime) > 24 * 60 * 60 * 1000) {
			// 24時間経過している時はカウント初期化
			screenCnt = 0;
		}

		// 1日5回まで、前回から2時間以上経過している場合のみ許可
		if (screenCnt < 5) {

			// The gap must be strictly over 2 hours (7,200,000 ms). The default lastScreenTime of
			// 0 makes the first call pass. Once the count reaches 5, the flag stays false until a
			// reset.
			if (currentTime - lastScreenTime > 2 * 60 * 60 * 1000) {
				screenCnt++;
				screenOpenFlag = true;
			} else {
				screenOpenFlag = false;
			}

		}

		// スクリーン回数を保存
		Editor ed = getPrefs(context).edit();
		// The count is saved on every call, so resets persist. The time is saved only on
		// acceptance, so the 2-hour gap is measured from the last accepted unlock.
		ed.putInt("pref_key_screen_cnt", screenCnt);
		if (screenOpenFlag) {
			// 現在時刻をprefに格納
			ed.putLong("pref_key_screen_time", currentTime);
		}
		// commit writes synchronously, so the next call sees the updated count.
		ed.commit();

		return screenOpenFlag;
	}

	/**
	 * OSバージョンによってSharedPreferencesパラメータを変化させる。
	 * 
	 * @param context
	 *            Context
	 * @return SharedPreferences (MODE_WORLD_READABLE or MODE_MULTI_PROCESS)
	 */
	private static SharedPreferences getPrefs(final Context context) {
		SharedPreferences prefs;
		// Above API 10 (GINGERBREAD_MR1), MODE_MULTI_PROCESS is used; otherwise
		// MODE_WORLD_READABLE. Both read the file named by getPrefsName.
		if (android.os.Build.VERSION_CODES.GINGERBREAD_MR1 < android.os.Build.VERSION.SDK_INT) {
			prefs = context.getSharedPreferences(getPrefsName(context),
					Context.MODE_MULTI_PROCESS);
		} else {
			prefs = context.getSharedPreferences(getPrefsName(context),
					Context.MODE_WORLD_READABLE);
		}
		return prefs;
	}

	/**
	 * SharedPreferences名称を返す
	 * 
	 * @param context
	 *            Context
	 * @return SharedPreferencesの名称
	 */
	private static String getPrefsName(final Context context) {
		// The suffix gives a file separate from the default shared preferences used by
		// getSessionId.
		return context.getPackageName() + "_preferences2";
	}

	/**
	 * セッションIDを返す
	 * 
	 * @param context
	 *            Context
	 * @return ConnLibSessionID
	 */
	public static String getSessionId(final Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String sessionValue = sp.getString("pref_key_session_id", null);
		long expire = sp.getLong("pref_key_session_expire", 0);
		String before = new PreferenceStore(context).getString(
				"pref_key_lorrara_before_timezone", null);
		String nowTimeZone = TimeZone.getDefault().getID();

		// A new session starts when none is stored or its expiry time has passed.
		if (TextUtils.isEmpty(sessionValue) || expire < System.currentTimeMillis()) {

			// 前回のタイムゾーンと違う場合は旧セッションIDを保存し、同じ場合は削除する
			if (!TextUtils.isEmpty(nowTimeZone) && !TextUtils.isEmpty(sessionValue)) {
				if (before != null) {
					if (!nowTimeZone.equals(before)) {
						new PreferenceStore(context).putString(
								"pref_key_lorrara_old_sessionid",
								sessionValue);
					} else {
						new PreferenceStore(context).remove("pref_key_lorrara_old_sessionid");
					}
				}
				new PreferenceStore(context).putString(
						"pref_key_lorrara_before_timezone", nowTimeZone);
			}

			Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			// A random UUID string becomes the new session ID.
			UUID uuid = UUID.randomUUID();
			String s = uuid.toString();

			// 当日23:59:59の時刻
			Calendar calendar = new GregorianCalendar();
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 59);
			calendar.set(Calendar.MILLISECOND, 59);
			// The expiry is today's 23:59:59 local time, so a session created at 10:00 renews on
			// the first call after local midnight.
			long twentyThirdCornerTime = calendar.getTimeInMillis();

			editor.putString("pref_key_session_id", s);
			editor.putLong("pref_key_session_expire", twentyThirdCornerTime);
			editor.commit();
			sessionValue = s;
		}
		return sessionValue;
	}

	/**
	 * 高程度ログ判断処理。
	 * 
	 * @param context
	 *            Context
	 * @return 判定結果(true：High/false：Low)
	 */
	public static boolean isHighPrecisionLog(final Context context) {
		PreferenceStore store = new PreferenceStore(context);
		// Only "H" means high precision; the "-1" default, "L" and any other value all give false.
		String precise = store.getString("pref_key_log_high_precise",
				"-1");

		if ("H".equals(precise)) {
			return true;
		} else if ("L".equals(precise)) {
			return false;
		} else {
			return false;
		}
	}

	/**
	 * 左側埋め処理を行う。
	 * 
	 * @param dataStr
	 *            左側埋対象文字列
	 * @param padStr
	 *            左側埋文字列
	 * @return 左側埋処理後文字列
	 */
	public static String padLeft(final String dataStr, final String padStr) {
		StringBuffer sb = new StringBuffer();
		// The result is padded to 7 characters only when padStr is one character: "42" with "0"
		// gives "0000042". A longer padStr is still repeated 7 - length times, and data of 7 or
		// more characters is returned unchanged.
		if (dataStr.length() < 7) {
			for (int i = 0; i < (7 - dataStr.length()); i++) {
				sb.append(padStr);
			}
		}
		sb.append(dataStr);
		return sb.toString();
	}

	/**
	 * 日付のParse処理を行う。
	 * 
	 * @param dateStr
	 *            日付文字列
	 * @return 日付型
	 */
	public static Date parseDate(final String dateStr) {
		if (dateStr == null) {
			return null;
		}
		Date result = null;
		try {
			// The string is read in the device's default zone. It must start with text matching
			// the pattern, or null is returned.
			result = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss.SSS").parse(dateStr);
		} catch (ParseException e) {
			return null;
		}
		return result;
	}

	/**
	 * 日付のフォーマット処理を行う。
	 * 
	 * @param date
	 *            日付型（ミリ秒）
	 * @return 日付文字列 (yyyy-MM-dd HH:mm:ss.SSS)
	 */
	public static String formatDate(final Date date) {
		if (date == null) {
			return null;
		}
		// This uses the same pattern as parseDate, so formatDate output parses back to the same
		// instant.
		return new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSS").format(date);
	}

	/**
	 * パーミッションのチェック処理を行う。
	 * 
	 * @param context
	 *            コンテキスト
	 * @param permission
	 *            チェックするパーミッション
	 *            
	 * @return 権限状態 true:許可 false:不許可
	 */
	public static boolean hasPermission(final Context context, final String permission) {
		final int permissionValue;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// From API 23, the check passes if either the calling process or this app holds the
			// permission.
			permissionValue = context.checkCallingOrSelfPermission(permission);
		} else {
			// Before API 23, the package manager reports whether this package was granted the
			// permission at install time.
			permissionValue = context.getPackageManager().checkPermission(
					permission, context.getPackageName());
		}
		boolean hasPermission;
		if (permissionValue == PackageManager.PERMISSION_GRANTED) {
			hasPermission = true;
		} else {
			hasPermission = false;
		}
		return hasPermission;
	}

	/**
	 * AndroidManifest.xmlの重み付けを記載したweightの数値が最も大きいパッケージ名を取得します。
	 * 
	 * @param context
	 *            コンテキスト
	 * @return MaxWeightのパッケージ名を返却する。（対象が存在しない場合、nullを返却する）
	 */
	public static String getMaxWeightPackageName(final Context context) {

		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent();
		// Finds every installed receiver for this action, with its manifest metadata, so each
		// package's weight can be read.
		intent.setAction("jp.co.lorrara.networkconnectivity.ACT_START_ALARM");
		List<ResolveInfo> resolveInfo = packageManager.queryBroadcastReceivers(intent,
				PackageManager.GET_META_DATA);

		if (resolveInfo == null || resolveInfo.size() == 0) {
			return null;
		}

		int maxWeight = -1;
		String maxWeightPackage = null;
		boolean isOwnPackageRegistration = false;
		String ownPackageName = context.getApplicationInfo().packageName;
		for (ResolveInfo p : resolveInfo) {

			String packageName = p.activityInfo.packageName;

			int weight = -1;

			// weightの指定がない場合、動作ライブラリ対象外とする。
			try {
				Bundle b = p.activityInfo.metaData;
				// A receiver without metadata makes b null; the resulting exception is caught and
				// treated as weight -1, which excludes it.
				weight = b.getInt("weight", -1);
			} catch (Exception e) {
				weight = -1;
			}

			if (weight != -1) {

				// 自パッケージ名が一つも見つからない場合、マニュフェストファイルの設定もれ。
				// 取得処理を動作させない。
				if (ownPackageName.equals(packageName)) {
					isOwnPackageRegistration = true;
				}
				DebugLog.logDebug(context, context.getApplicationInfo().packageName,
						"package:" + packageName + ":weight:" + weight);
				if (!ownPackageName.equals(packageName)) {
					// Other packages take part only if their permit provider reports true.
					boolean permitFlg = getPermitFlag(context, packageName);
					DebugLog.logDebug(context, context.getApplicationInfo().packageName,
							packageName + ":permitFlag:" + permitFlg);
					if (!permitFlg) {
						// OPTIN設定がOFFのアプリは対象外とする。
						DebugLog.logDebug(context, context.getApplicationInfo().packageName,
								"package:" + packageName + ":OPTIN: OFF");
						continue;
					}
				}
				// The comparison is strict, so on equal weights the package listed first by
				// queryBroadcastReceivers wins.
				if (maxWeight < weight) {
					maxWeight = weight;
					maxWeightPackage = packageName;
				}
			}
		}

		// Without a weighted receiver from this package, null is returned even when other
		// candidates were found.
		if (!isOwnPackageRegistration) {
			return null;
		}

		DebugLog.logDebug(context, context.getApplicationInfo().packageName,
				"MaxWeightPackageName:" + maxWeightPackage);
		return maxWeightPackage;
	}

	/**
	 * OPTIN設定権限フラグを返します。
	 * @param context
	 *            コンテキスト
	 * @param packageName
	 *            パッケージ名
	 * @return true：許可、false：拒否
	 */
	private static boolean getPermitFlag(Context context, String packageName) {
		boolean flg = false;
		Cursor cursor = null;
		try {
			ContentResolver cr = context.getContentResolver();

			// Each package exposes its own provider URI, which is queried for its opt-in value.
			Uri uri = AbstractPermitLogProvider.getProviderUri(packageName);
			
			cursor = cr.query(uri, null, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				// The first column of the first row is parsed with Boolean.valueOf: "true" in any
				// case gives true, and anything else, including null, gives false. An empty cursor
				// makes getString throw, which is caught and gives false.
				flg = Boolean.valueOf(cursor.getString(0));
			}
		} catch (Exception e) {
			DebugLog.logErrorException(context, context.getApplicationInfo().packageName,
					"ContentsProvideError", e);
			return flg;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return flg;
	}

	/**
	 * 認証キーを設定保存する。
	 * 
	 * @param context
	 *            Context
	 * @param v
	 *            認証キー
	 */
	public static void setAuthenticationKey(final Context context, final String v) {
		new PreferenceStore(context).putString(
				"pref_key_lorrara_authentication_key", v);
	}

	/**
	 * 認証キーを取得する。
	 * 
	 * @param context
	 *            Context
	 * @return 認証キー
	 */
	public static String getAuthenticationKey(final Context context) {
		String key = new PreferenceStore(context).getString(
				"pref_key_lorrara_authentication_key", null);
		if (key == null || "".equals(key)) {
			// An unset or empty key falls back to this fixed value.
			key = "YOUR_AUTHENTICATION_KEY";
		}
		return key;
	}

	/**
	 * サーバのベースURLを保存する。
	 * 
	 * @param context
	 *            Context
	 * @param v
	 *            サーバのベースURL
	 */
	public static void setServerBaseUrl(final Context context, final String v) {
		new PreferenceStore(context).putString(
				"pref_key_lorrara_server_base_url_key", v);
	}

	/**
	 * サーバのベースURLを取得する。
	 * 
	 * @param context
	 *            Context
	 * @return サーバのベースURL
	 */
	public static String getServerBaseUrl(final Context context) {
		String sendUrl = new PreferenceStore(context).getString(
				"pref_key_lorrara_server_base_url_key", null);
		if (sendUrl == null || "".equals(sendUrl)) {
			// An unset or empty value falls back to this default base URL.
			sendUrl = "https://api.example/mobile";
		}
		return sendUrl;
	}

	/**
	 * ログ取得間隔を設定保存する
	 * 
	 * @param context
	 *            Context
	 * @param interval
	 *            ログ取得間隔
	 */
	public static void setLogInterval(final Context context, final int interval) {
		new PreferenceStore(context).putInt(
				"pref_log_interval_key", interval);
	}

	/**
	 * ログ取得間隔を取得する。
	 * 
	 * @param context
	 *            Context
	 * @return ログ取得間隔
	 */
	public static int getLogInterval(final Context context) {
		// 600 is returned when no interval has been saved.
		return new PreferenceStore(context).getInt(
				"pref_log_interval_key",
				600);
	}

	/**
	 * ログ送信 ON/OFFを設定保存する。
	 * 
	 * @param context
	 *            Context
	 * @param v
	 *            ログ ON/OFF
	 */
	public static void setLogSendOnOff(final Context context, final boolean v) {
		new PreferenceStore(context).putBoolean(
				"pref_key_log_send_onoff", v);
	}

	/**
	 * ログ取得精度設定。
	 * 
	 * @param context
	 *            Context
	 * @param v
	 *            ログ取得精度
	 */
	public static void setHighPrecise(final Context context, final String v) {
		new PreferenceStore(context).putString(
				"pref_key_log_high_precise", v);
	}

	/**
	 * ログ未送信件数の上限を保持する。
	 * 
	 * @param context
	 *            Context
	 * @param v
	 *            未送信件数の上限
	 */
	public static void setUnsendLimit(final Context context, final int v) {
		new PreferenceStore(context).putInt(
				"pref_log_unsend_limit", v);
	}

	/**
	 * 設定情報ダウンロードURL取得。
	 * 
	 * @param context
	 *            Context
	 * @return 設定情報ダウンロードURL
	 */
	public static String getDownloadUrl(final Context context) {
		String downloadUrl = new PreferenceStore(context).getString(
				"pref_download_url", "");
		return downloadUrl;
	}

	/**
	 * 設定情報ダウンロードURL保持。
	 * 
	 * @param context
	 *            Context
	 * @param downloadUrl
	 *            設定情報ダウンロードURL
	 */
	public static void setDownloadUrl(final Context context, final String downloadUrl) {
		new PreferenceStore(context).putString(
				"pref_download_url", downloadUrl);
	}

	/**
	 * ログ取得除外時間帯設定。
	 * 
	 * @param context
	 *            Context
	 * @param excludeHoursFlag
	 *            ログ取得除外時間帯
	 */
	public static void setExcludeHoursFlag(final Context context, final Boolean excludeHoursFlag) {
		new PreferenceStore(context).putBoolean(
				"pref_log_exclude_hours_flag", excludeHoursFlag);
	}

	/**
	 * OnNetworkListenerの設定登録のkeyを返す。
	 * 
	 * @param context
	 *            Context
	 * @return OnNetworkListenerの設定登録のkey
	 */
	public static String getOnNetworkListenerKey(final Context context) {
		String key = new PreferenceStore(context).getString(
				"pref_on_network_connectivity_listener_key", null);
		return key;
	}

	/**
	 * ログ取得のアラーム動作状態を取得する。
	 * 
	 * @param context
	 *            Context
	 * @return true：アラーム動作中、false：アラーム未動作
	 */
	public static boolean isStartAlarm(final Context context) {
		boolean value = new PreferenceStore(context).getBoolean(
				"pref_is_start_alarm", false);
		return value;
	}

	/**
	 * ログ送信を続行するフラグ設定。
	 * 
	 * @param context
	 *            Context
	 * @param isContinue
	 *            true：続行、false：中断
	 */
	public static void setContinueLogSendFlag(final Context context, final boolean isContinue) {
		new PreferenceStore(context).putBoolean(
				"pref_config_continue_log_send_flag", isContinue);
	}

	/**
	 * アラーム動作状態を設定する。
	 * 
	 * @param context
	 *            Context
	 * @param isStart
	 *            true：アラーム動作中 false：アラーム未動作
	 */
	public static void setStartAlarm(final Context context, final Boolean isStart) {
		new PreferenceStore(context).putBoolean(
				"pref_is_start_alarm", isStart);
	}

	/**
	 * 最大アラームフラグを設定する。
	 * 
	 * @param context
	 *            Context
	 * @param enabledMaxAlarm
	 *            最大アラームフラグ
	 */
	public static void setMaxAlarm(final Context context, final Boolean enabledMaxAlarm) {
		new PreferenceStore(context).putBoolean(
				"pref_is_max_alarm", enabledMaxAlarm);
	}
}
