/*
 * Receives the outcome of one action-log upload started by LogSendTask2. On success it removes the
 * uploaded rows from local storage so they are not found again as unsent. It borrows the task's
 * context for logging and deletion. Failure and finish only write debug output, leaving the rows
 * in place for a later run.
 */
package jp.co.lorrara.networkconnectivity.lib.logsend;

import java.util.List;

import jp.co.lorrara.networkconnectivity.lib.db.LibCommons;
import jp.co.lorrara.networkconnectivity.lib.db.dto.ActionLog;
import jp.co.lorrara.networkconnectivity.lib.logsend.http.ActionLogCallback;
import jp.co.lorrara.networkconnectivity.lib.util.DebugLog;

/**
 * 送信リクエスト結果ハンドラ
 */
final class LogSendHandler implements ActionLogCallback {

	/**
	 * ActionLogを送信するタスク
	 */
	private LogSendTask2 task;

	/**
	 * 送信する対象ログリスト
	 */
	private List logs;

	/**
	 * DBコネクション
	 */
	private LibCommons dbHelper;

	/**
	 * コンストラクタ
	 *
	 * @param task ActionLogを送信するタスク
	 * @param logs 送信する対象ログリスト
	 * @param dbHelper DBコネクション
	 */
	LogSendHandler(LogSendTask2 task, List logs, LibCommons dbHelper) {
		this.task = task;
		this.logs = logs;
		this.dbHelper = dbHelper;
	}

	@Override
	public final void onSuccess() {
		DebugLog.logDebug(task.context, "LogSendTask", "logSending onSuccess");
		// 送信済みのログを削除する
		for (Object log2 : logs) {
			ActionLog log = (ActionLog) log2;
			// Each row is deleted by its own id narrowed to int, so only the logs in this batch
			// are removed, not rows stored while the upload was running.
			LibCommons.deleteActionLog(task.context, log.getId().intValue());
		}
	}

	@Override
	public final void onFinish() {
		DebugLog.logDebug(task.context, "LogSendTask", "onFinish");
	}

	@Override
	public final void onFailure() {
		DebugLog.logDebug(task.context, "LogSendTask", "onFailere");
	}
}
