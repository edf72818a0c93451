package jp.co.lorrara.networkconnectivity.lib.logsend;

/**
 * ホストアプリが計測した 1 回のダウンロード結果です。<br>
 * PreferenceStore.recordAction が読み取り、host は空の場合に前回のホストで上書きされます。
 */
public final class DownloadResult {

	/**
	 * 接続先ホスト
	 */
	public String host;

	/**
	 * エラーコード (エラーなしの場合は null または空文字)
	 */
	public String errorCode;

	/**
	 * レイテンシ (ms)
	 */
	public long latency;

	/**
	 * 計測を行ったクラス名
	 */
	public String className;

	/**
	 * HTTP ステータスコード
	 */
	public int statusCode;
}
