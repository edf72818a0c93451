/*
 * Posts a batch of action logs as one JSON array to the server's /log/action path and reports the
 * outcome through an ActionLogCallback. The constructor reads the auth key, base URL and stored
 * device key once. send then performs the whole request synchronously on the calling thread.
 */
package jp.co.lorrara.networkconnectivity.lib.logsend.http;

import android.content.Context;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;
import jp.co.lorrara.networkconnectivity.lib.util.PreferenceStore;

/**
 * 接続ログを送信するクラス
 */
public final class ActionLogSender {
	/**
	 * 送信先URL
	 */
	private String url;
	/**
	 * 認証キー
	 */
	private String authKey;
	/**
	 * デバイスキー
	 */
	private String deviceKey;

	/**
	 * コンテキスト
	 */
	private Context context;

	/**
	 * 送信結果コールバック
	 */
	private ActionLogCallback callback;


	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 */
	public ActionLogSender(Context context, ActionLogCallback callback) {
		this.context = context;
		this.authKey = LibCommons.getAuthenticationKey(context);
		this.url = String.format("%s%s", LibCommons.getServerBaseUrl(context), "/log/action");
		this.callback = callback;
		PreferenceStore preferenceStore = new PreferenceStore(context);
		// A missing preference yields null, in which case send leaves out the device header.
		this.deviceKey = preferenceStore.getString("pref_key_lorrara_device_key", null);
	}

	/**
	 * サーバへ送信する
	 *
	 * @param actionLogs 送信する接続ログリスト
	 */
	public final void send(List actionLogs) {
		String json = LibCommons.toJsonArray(actionLogs);

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST"); // リクエストメソッドの設定
			connection.setConnectTimeout(60 * 1000); // 接続時間60 sec
			connection.setReadTimeout(60 * 1000); // 読込時間 60 sec

			connection.setRequestProperty("X-Authentication-Lorrara", authKey);
			// TextUtils.isEmpty treats both null and the empty string as absent, so the header is
			// sent only for a non-empty key.
			if (!TextUtils.isEmpty(deviceKey)) {
				connection.setRequestProperty("X-Authentication-Device", deviceKey);
			}
			connection.setRequestProperty("Accept-Charset", "UTF-8");
			connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");

			connection.setDoOutput(true); // 出力をする
			connection.connect();

			// POSTパラメータの送信
			PrintWriter writer = new PrintWriter(connection.getOutputStream());
            writer.write(json);
			writer.flush();
			writer.close();

			int responseCode = connection.getResponseCode();
			String responseMessage = connection.getResponseMessage();
			DebugLog.logDebug(context, "ALog", String.format("Response: %s(%s)", responseCode, responseMessage));
			// レスポンスが成功
			if (responseCode == HttpURLConnection.HTTP_CREATED) {
				if (callback != null) {
					callback.onSuccess();
				}
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onFailure();
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			// Runs after onSuccess or onFailure on every path, including exceptions thrown while
			// building the request.
			if (callback != null) {
				callback.onFinish();
			}
		}
	}
}
