package jp.co.lorrara.networkconnectivity.lib.logsend.http;

/**
 * 接続ログ送信後の結果イベントを受け取るコールバック
 */
public interface ActionLogCallback {
	/**
	 * 接続ログ送信が成功時
	 */
	void onSuccess();

	/**
	 * 接続ログ送信が失敗時
	 */
	void onFailure();

	/**
	 * 接続ログ送信後の結果イベント共通
	 */
	public void onFinish();
}
