/*
 * Runnable that reads every unsent action log and, if any exist, uploads them as one batch through
 * ActionLogSender, with a LogSendHandler that deletes them on success.
 */
package jp.co.lorrara.networkconnectivity.lib.logsend;

import android.content.Context;

import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.logsend.http.ActionLogSender;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

/**
 * ActionLogを送信するタスク
 */
public final class LogSendTask2 implements Runnable {
	/**
	 * コンテキスト
	 */
	Context context;

	private static Object lock = new Object();

	/**
	 * コンストラクタ
	 *
	 * @param context コンテキスト
	 */
	public LogSendTask2(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		// The lock is static, so runs of all instances are serialized. Because the upload and the
		// deletion finish inside it, a second run cannot pick up the same rows mid-send.
		synchronized (lock) {
			try {
                LibCommons dbHelper = LibCommons.getInstance();
				List logs;
				if ((logs = LibCommons.findUnsentLogs(context)).size() > 0) {
					new ActionLogSender(context, new LogSendHandler(this, logs, dbHelper)).send(logs);
				}
			} catch (Exception e) {
				DebugLog.logErrorException(context, "LogSendTask", "LogSendHandler", e);
			}
		}
	}
}
