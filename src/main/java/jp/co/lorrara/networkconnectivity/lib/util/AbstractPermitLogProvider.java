package jp.co.lorrara.networkconnectivity.lib.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;

/**
 * ログ取得の許可状態を返す ContentProvider です。
 *
 */
public abstract class AbstractPermitLogProvider extends ContentProvider {

    /**
     * 判定を行う provider の Uri の書式です。%s にはパッケージ名が入ります。<br>
     * 例
     * <pre class="prettyprint">public static Uri getDefaultUri(Context context) {
     *    String provider = String.format(URI, context.getApplicationInfo().packageName);
     *    return Uri.parse(provider);
     * }</pre>
     */
    public final static String URI = "content://%s.NetworkTestModuleProvider";

    /**
     * The only column the query cursor exposes; readers look up the allow flag by the name
     * "permitted".
     */
    private static final String[] COLUMN = { "permitted" };

    /**
     * 呼び出し元の ApplicationInfo.packageName から 利用可能かを判定する provider の Uri を取得します。<br>
     *
     * @param context Context
     * @return 判定を行う provider
     */
    public static Uri getDefaultProviderUri(Context context) {
        String provider = String.format(URI, context.getApplicationInfo().packageName);
        return Uri.parse(provider);
    }

    /**
     * 指定のパッケージ名から 利用可能かを判定する provider の Uri を取得します。<br>
     *
     * @param appPackageName アプリケーションパッケージ名
     * @return 判定を行う provider
     */
    public static Uri getProviderUri(String appPackageName) {
        return Uri.parse(String.format(URI, appPackageName));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Only query is supported, so every other operation rejects any uri.
        throw new IllegalArgumentException("unknown uri : " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {

        // Every query ignores the uri, projection, selection and sort order, and returns exactly
        // one row with one boolean value.
        MatrixCursor cursor = new MatrixCursor(COLUMN);
        cursor.addRow(new Boolean[] { LibCommons.isStartAlarm(getContext()) });
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalArgumentException("unknown uri : " + uri);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalArgumentException("unknown uri : " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalArgumentException("unknown uri : " + uri);
    }

}
