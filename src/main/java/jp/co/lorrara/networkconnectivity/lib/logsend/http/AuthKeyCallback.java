/*
 * Receives the result of AuthKeyChecker's authentication key check.
 */
package jp.co.lorrara.networkconnectivity.lib.logsend.http;

public interface AuthKeyCallback {
	/**
	 * サーバが認証キーを利用不可(isAvailable=false)と返した場合
	 */
	void onAvailable();

	/**
	 * 上記以外の場合(通信失敗を含む)
	 */
	void onUnavailable();
}
