/*
 * Posts stored raw JSON records to the server's blackhole path for this app and reports the result
 * through a BlackholeLogCallback. The constructor fixes the auth key and target URL. send joins
 * the records into a JSON array and makes the request synchronously on the calling thread.
 */
package jp.co.lorrara.networkconnectivity.lib.logsend.http;

import android.content.Context;

import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.db.dto.JsonRawDataDto;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

/**
 * Blackholeログを送信するクラス
 */
public final class BlackholeLogSender {
	/**
	 * 送信先URL
	 */
	private String url;

	/**
	 * 認証キー
	 */
	private String authKey;

	/**
	 * コンテキスト
	 */
	private Context context;

	/**
	 * 送信結果コールバック
	 */
	private BlackholeLogCallback callback;


	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 */
	public BlackholeLogSender(Context context, BlackholeLogCallback callback) {
		this.context = context;
		this.authKey = LibCommons.getAuthenticationKey(context);
		String packageSuffix = LibCommons.getPackageSuffix(context);
		String appName = packageSuffix + "_android";
		// For a package suffix of "abc", the URL becomes the base URL followed by
		// "/blackhole/abc_android".
		this.url = String.format("%s%s/%s", LibCommons.getServerBaseUrl(context), "/blackhole", appName);
		this.callback = callback;
	}

	/**
	 * サーバへ送信する
	 *
	 * @param blackholeLogs 送信するログリスト
	 */
	public final void send(List blackholeLogs) {
		StringBuilder json = new StringBuilder();
		json.append("[");
		// Each item's text is inserted as is, without parsing, with commas between items. Two
		// items give [a,b], and an empty list gives [], which is still posted.
		for (int i = 0; i < blackholeLogs.size(); i++) {
			JsonRawDataDto item = (JsonRawDataDto) blackholeLogs.get(i);
			json.append(item.getJson());
			if (i != blackholeLogs.size() - 1) {
				json.append(",");
			}
		}
		json.append("]");

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST"); // リクエストメソッドの設定
			connection.setConnectTimeout(10 * 1000); // 接続時間10 sec
			connection.setReadTimeout(10 * 1000); // 読込時間 10 sec
			connection.setRequestProperty("X-Authentication-Lorrara", authKey);
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setDoOutput(true); // 出力をする
			connection.connect();

			// POSTパラメータの送信
			PrintWriter writer = new PrintWriter(connection.getOutputStream());
            writer.write(json.toString());
			writer.flush();
			writer.close();

			int responseCode = connection.getResponseCode();
			String responseMessage = connection.getResponseMessage();
			DebugLog.logDebug(context, "BlackholeLog", String.format("Response: %s(%s)", responseCode, responseMessage));
			// レスポンスが成功
			if (responseCode == HttpURLConnection.HTTP_CREATED) {
				if (callback != null) {
					callback.onSuccess();
				}
			} else if (callback != null) {
				callback.onFailure();
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onFailure();
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
			// onFinish follows onSuccess or onFailure on every path, including a failed
			// connection.
			if (callback != null) {
				callback.onFinish();
			}
		}
	}
}
