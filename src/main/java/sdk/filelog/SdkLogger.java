/*
 * A process-wide logging entry point. Static helpers map to level numbers (debug 1, verbose 2,
 * info 4, warn 8, error 16) and route each record through log to a discarding appender, a
 * FileLogAppender and an optional extra appender. getInstance builds the singleton, creates the
 * file appender from LogSettings values, and arms a one-time header record at level 32 that is
 * written before the first message.
 */
package sdk.filelog;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import com.tencent.open.utils.Global;

public class SdkLogger {
	public static SdkLogger instance;
	protected FileLogAppender fileAppender;
	private LogAppender extraAppender;

	private SdkLogger() {
	}

	/**
	 * Uses external storage when it reports more than maxFileBytes (8 MiB) free, otherwise the
	 * directory from Global.getStorageDir(). Any failure is logged and null is returned.
	 */
	protected static File getLogFile() {
		File logFile = null;
		String logFilePath = LogSettings.logDirectory;
		try {
			LogUtils.StorageInfo storageInfo = LogUtils.StorageUtils.getExternalStorageInfo();
			// 外部存储空间足够时写入外部存储
			if (storageInfo != null && storageInfo.getAvailableSize() > LogSettings.maxFileBytes) {
				logFile = new File(Environment.getExternalStorageDirectory(), logFilePath);
			} else {
				logFile = new File(Global.getStorageDir(), logFilePath);
			}
		} catch (Throwable ex) {
			// This runs inside initFileAppender while fileAppender is still null, so the record
			// never reaches a file.
			errorWithThrowable("openSDK_LOG", "getLogFilePath:", ex);
		}

		return logFile;
	}

	/**
	 * Null or empty text becomes an empty string, and text that LogUtils.isSensitive flags is
	 * replaced whole by a fixed placeholder.
	 */
	private String maskSensitive(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		if (LogUtils.isSensitive(str)) {
			return "xxxxxx";
		}
		return str;
	}

	public static final void verbose(String tag, String msg) {
		getInstance().log(2, tag, msg, null);
	}

	public static final void errorWithThrowable(String tag, String msg,
			Throwable t) {
		getInstance().log(16, tag, msg, t);
	}

	private void initFileAppender() {
		File file = getLogFile();
		LogConfig logConfig = new LogConfig(file, LogSettings.maxLogAgeHours,
				LogSettings.charBufferSize, LogSettings.flushLimit, LogSettings.tracerThreadName,
				LogSettings.maxLogLines, 10, LogSettings.logSuffix, LogSettings.maxLogAgeMillis);
		this.fileAppender = new FileLogAppender(logConfig);
	}

	public static final void error(String tag, String msg) {
		getInstance().log(16, tag, msg, null);
	}

	protected void log(int level, String tag, String msg, Throwable tr) {
		// 首次写日志前先写入头信息
		if (SdkLogger.headerPending) {
			String info = Global.getHeaderInfo();
			if (!TextUtils.isEmpty(info)) {
				info = info + " SDK_VERSION:3.5.11.lite";
				if (this.fileAppender == null) {
					return;
				}
				NullLogAppender.INSTANCE.append(32,
						Thread.currentThread(), System.currentTimeMillis(),
						"openSDK_LOG",
						info, null);
				this.fileAppender.append(32,
						Thread.currentThread(), System.currentTimeMillis(),
						"openSDK_LOG", info, null);

				SdkLogger.headerPending = false;
			}
		}

		NullLogAppender.INSTANCE.append(level, Thread.currentThread(),
				System.currentTimeMillis(), tag, msg, tr);

		// File output is filtered with LogSettings.expireMinutes as the level mask, on top of the
		// appender's own filter.
		if (LogUtils.LevelMask.contains(LogSettings.expireMinutes, level)) {
			if (this.fileAppender == null) {
				return;
			}
			this.fileAppender.append(level, Thread.currentThread(),
					System.currentTimeMillis(), tag, msg, tr);
		}

		// The extra appender gets the masked message, and any exception it throws is swallowed so
		// a log call does not fail the caller.
		if (this.extraAppender != null) {
			try {
				msg = maskSensitive(msg);
				this.extraAppender.append(level, Thread.currentThread(),
						System.currentTimeMillis(), tag, msg, tr);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Set by getInstance after the file appender exists, and cleared once the header is written.
	 */
	private static boolean headerPending = false;

	public static SdkLogger getInstance() {
		if (SdkLogger.instance == null) {
			// Double-checked locking: the lock is taken only while no instance exists yet.
			synchronized (SdkLogger.class) {
				if (SdkLogger.instance == null) {
					SdkLogger.instance = new SdkLogger();
					SdkLogger.instance.initFileAppender();
					SdkLogger.headerPending = true;
				}
			}
		}
		return SdkLogger.instance;
	}

	public static final void info(String tag, String msg) {
		getInstance().log(4, tag, msg, null);
	}

	public static final void debug(String tag, String msg) {
		getInstance().log(1, tag, msg, null);
	}

	public static final void warn(String tag, String msg) {
		getInstance().log(8, tag, msg, null);
	}
}
