package jp.co.lorrara.networkconnectivity.lib.logsend.http;

/**
 * Blackholeログ送信後の結果イベントを受け取るコールバック
 */
public interface BlackholeLogCallback {
	/**
	 * Blackholeログ送信が成功時
	 */
	void onSuccess();

	/**
	 * Blackholeログ送信が失敗時
	 */
	void onFailure();

	/**
	 * Blackholeログ送信後の結果イベント共通
	 */
	public void onFinish();
}
