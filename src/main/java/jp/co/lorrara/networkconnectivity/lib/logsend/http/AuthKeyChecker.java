/*
 * Asks the server, with a GET on /log/authenticationkey, whether the stored authentication key is
 * still usable, and reports through AuthKeyCallback. run calls isKeyUnavailable, which returns
 * true only when a 200 response carries isAvailable false. readResponseBody turns the response
 * stream into a string for that check. Every other outcome, including network errors, reaches the
 * other callback.
 */
package jp.co.lorrara.networkconnectivity.lib.logsend.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

/**
 * 認証キーの利用可否をサーバに問い合わせるクラス
 */
public final class AuthKeyChecker implements Runnable {
	/**
	 * 送信先URL
	 */
	private String url;
	/**
	 * 認証キー
	 */
	private String authKey;
	/**
	 * デバックログ用タグ名
	 */
	private static final String LOG_TAG = "Authenticationkey";

    /**
     * コンテキスト
     */
    private Context context;

    /**
	 * 確認結果コールバック
	 */
	private AuthKeyCallback callback;

	private static Object lock = new Object();

	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 */
	public AuthKeyChecker(Context context, AuthKeyCallback callback) {
		this.context = context;
		this.callback = callback;
		this.authKey = LibCommons.getAuthenticationKey(context);
		this.url = String.format("%s%s", LibCommons.getServerBaseUrl(context), "/log/authenticationkey");
	}

	@Override
	public void run() {
		// A static lock serializes checks across all instances, so at most one request runs at a
		// time.
		synchronized (lock) {
			if (isKeyUnavailable()) {
				// Called when the server reported the key as not available, matching the
				// interface's documentation for onAvailable.
				callback.onAvailable();
			} else {
				callback.onUnavailable();
			}
		}
    }

	/**
	 * 認証キーが利用不可とサーバが返したかを確認する
	 */
	private boolean isKeyUnavailable() {
		HttpURLConnection connection = null;
        boolean unavailable = false;

		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET"); // リクエストメソッドの設定
			connection.setConnectTimeout(10 * 1000); // 接続時間10 sec
			connection.setReadTimeout(10 * 1000); // 読込時間 10 sec
			connection.setRequestProperty("X-Authentication-Lorrara", authKey);
			connection.setRequestProperty("Content-Type", "application/json");
            connection.setUseCaches(false);
			connection.connect();

            int responseCode = connection.getResponseCode();
			String responseMessage = connection.getResponseMessage();
			DebugLog.logDebug(context, LOG_TAG, String.format("Response: %s(%s)", responseCode, responseMessage));
			if (responseCode == HttpURLConnection.HTTP_OK) {
                String body = readResponseBody(connection);
                // An empty body yields null here, so the next line throws. That exception, like a
                // missing isAvailable key, is caught below and leaves the result false.
                JSONObject json = TextUtils.isEmpty(body) ? null : new JSONObject(body);
                Boolean isAvailable = json.getBoolean("isAvailable");
                if (isAvailable != null && !isAvailable) {
                    unavailable = true;
                }
            }
		} catch (Exception e) {
			DebugLog.logErrorException(context, LOG_TAG, "Exception", e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
        // Stays false unless the 200 branch parsed isAvailable as false, so errors and other
        // statuses never mark the key unavailable.
        return unavailable;
    }

	private static String readResponseBody(HttpURLConnection connection) throws IOException {
		InputStream in = null;
		ByteArrayOutputStream out = null;

		String contentType = connection.getContentType();
		String charset = "UTF-8";
		String charsetPart = "charset=";

		if (!TextUtils.isEmpty(contentType)) {
			// charset= 位置の取得
			int charsetStart = contentType.indexOf(charsetPart);
			if (charsetStart != -1) {
				// Takes everything after charset= to the end of the header, so "application/json;
				// charset=utf-8" gives "utf-8". Without that part, UTF-8 is used.
				charset = contentType.substring(charsetStart + charsetPart.length());
			}
		}

		in = new BufferedInputStream(connection.getInputStream());

		// Content-Lengthを取得
		int contentLength = connection.getContentLength();

		// Content-Lengthの取得結果で、ByteArrayOutputStream の 初期化を切り替える
		if (contentLength > 0) {
			// A positive Content-Length presizes the buffer. An unknown length, reported as -1,
			// falls back to the default size.
			out = new ByteArrayOutputStream(contentLength);
		} else {
			out = new ByteArrayOutputStream();
		}

		byte[] buf = new byte[10 * 1024];
		int read;

		// Reads in 10 KB chunks until end of stream, copying only the bytes actually read each
		// time.
		while ((read = in.read(buf)) != -1) {
			if (read > 0) {
				out.write(buf, 0, read);
			}
		}
		byte[] result = out.toByteArray();

		return new String(result, charset);
    }
}
