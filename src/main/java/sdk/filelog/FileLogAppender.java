/*
 * Buffers formatted log lines in memory and writes them to two log files on a dedicated
 * HandlerThread. Callers on any thread append to the active LogBuffer. Once its length reaches the
 * config's buffer size, scheduleFlush posts message 1024, and handleMessage runs flushBuffer on
 * the handler thread. flushBuffer swaps the two buffers, opens or reopens writers for the config's
 * current files, copies the idle buffer into both through charBuffer, then clears it. Reopening
 * the second file also deletes expired log files in its directory.
 */
package sdk.filelog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FileLogAppender extends LogAppender implements Handler.Callback {
	private LogConfig config;
	private volatile LogBuffer bufferOne;
	private volatile LogBuffer bufferTwo;
	private volatile LogBuffer activeBuffer;// 当前写入的缓冲
	private volatile LogBuffer idleBuffer;// 待写入文件的缓冲
	private HandlerThread handlerThread;
	private Handler handler;
	private File primaryFile;
	private File secondaryFile;
	private FileWriter primaryWriter;
	private FileWriter secondaryWriter;
	/**
	 * Set only while flushBuffer runs on the handler thread, so a reentrant call returns at once.
	 */
	private volatile boolean flushing = false;
	/**
	 * Scratch array sized to the config's buffer size and reused by every flush, so writes to disk
	 * go out in chunks of that length.
	 */
	private char[] charBuffer;

	/**
	 * Holding the monitor makes activeBuffer and idleBuffer change together, so they never name
	 * the same buffer.
	 */
	private void swapBuffers() {
		synchronized (this) {
			if (activeBuffer == bufferOne) {
				activeBuffer = bufferTwo;
				idleBuffer = bufferOne;
			} else {
				activeBuffer = bufferOne;
				idleBuffer = bufferTwo;
			}
		}
	}

	/**
	 * 清除过期文件
	 */
	private void cleanOldLogs(File file) {
		File parentFile = file.getParentFile();
		if (parentFile == null || !parentFile.exists() || !parentFile.isDirectory()) {
			return;
		}
		File[] logFiles = parentFile.listFiles();
		if (logFiles == null) {
			return;
		}
		// Files count as expired after one hour when OooO0Oo_2.OooO00o is true, otherwise after
		// three days (259,200,000 ms).
		long logExpireTime = com.tencent.tauth.OooO0Oo_2.OooO00o ? 1000L * 60 * 60 : 1000L * 60 * 60 * 24 * 3;
		long expireTimeMillis = System.currentTimeMillis() - logExpireTime;
		String expireDate = LogConfig.formatDate(expireTimeMillis);

		for (File f : logFiles) {
			if (!isLogFile(f)) {
				continue;
			}
			String name = f.getName();
			// isLogFile has already checked that the name is 47 chars: a 32-char prefix, 11 chars
			// of date text at 32..42, and the 4-char suffix. A file is deleted only when its date
			// text sorts strictly before expireDate as a string.
			String date = name.substring(32, 43);
			if (expireDate.compareTo(date) <= 0) {
				continue;
			}
			boolean success = f.delete();
			SdkLogger.verbose("FileTracer", "delete name=" + name + ", success=" + success);
		}
	}

	private void enqueueLine(String logLine) {
		activeBuffer.append(logLine);
		// Below the threshold the line waits in memory until a later append crosses it or
		// scheduleFlush is called.
		if (activeBuffer.getTotalLength() < getConfig().getBufferSize()) {
			return;
		}
		scheduleFlush();
	}

	public FileLogAppender(LogConfig logConfig) {
		// Passes LogSettings.expireMinutes as the level mask that the base class filters with.
		this(LogSettings.expireMinutes, true, LogFormatter.DEFAULT, logConfig);
	}

	private boolean isLogFile(File file) {
		if (file == null) {
			return false;
		}
		String fileName = file.getName();
		SdkLogger.verbose("FileTracer", "name=" + fileName);
		if (TextUtils.isEmpty(fileName)) {
			return false;
		}
		if (fileName.length() != 47) {
			return false;
		}
		if (!fileName.startsWith("com.tencent.mobileqq_connectSdk.")) {
			return false;
		}
		if (!fileName.endsWith(".log")) {
			return false;
		}
		return true;
	}

	/**
	 * Entries 0 and 1 of the config's file list map to primaryWriter and secondaryWriter, the same
	 * order LogBuffer.writeTo reads. A writer is reopened in append mode only when its file
	 * changed or it failed to open earlier. A failed open leaves it null, so writeTo skips it.
	 * With fewer than two files, the current writers are kept.
	 */
	private Writer[] obtainWriters() {
		File[] sdkLogFiles = getConfig().getLogFiles();
		if (sdkLogFiles == null || sdkLogFiles.length < 2) {
			return new Writer[] { primaryWriter, secondaryWriter };
		}
		File logFile = sdkLogFiles[0];
		if ((logFile != null && !logFile.equals(primaryFile)) || (primaryWriter == null && logFile != null)) {
			this.primaryFile = logFile;
			closePrimaryWriter();
			try {
				this.primaryWriter = new FileWriter(primaryFile, true);
			} catch (IOException e) {
				this.primaryWriter = null;
				SdkLogger.error("openSDK_LOG", "-->obtainFileWriter() old log file permission denied");
			}
		}

		logFile = sdkLogFiles[1];
		if ((logFile != null && !logFile.equals(secondaryFile)) || (secondaryWriter == null && logFile != null)) {
			secondaryFile = logFile;
			closeSecondaryWriter();
			try {
				this.secondaryWriter = new FileWriter(secondaryFile, true);
			} catch (IOException e) {
				this.secondaryWriter = null;
				SdkLogger.error("openSDK_LOG", "-->obtainFileWriter() app specific file permission denied");
			}
			// Expiry cleanup runs only when the second file is opened or reopened, not on every
			// flush.
			cleanOldLogs(logFile);
		}
		return new Writer[] { primaryWriter, secondaryWriter };
	}

	private void flushBuffer() {
		// Only the handler thread may flush, which keeps the writers and charBuffer confined to
		// one thread.
		if (Thread.currentThread() != handlerThread) {
			return;
		}
		// 避免多线程进入
		if (flushing) {
			return;
		}
		flushing = true;
		// After the swap, new lines go to the other buffer while the former active one, now
		// idleBuffer, is written out.
		swapBuffers();
		try {

			Writer[] writers = obtainWriters();

			idleBuffer.writeTo(writers, charBuffer);

		} finally {
			// Clearing in finally empties the buffer even if writing throws, so it is ready to
			// become active again.
			idleBuffer.clear();
		}
		flushing = false;
	}

	private void closePrimaryWriter() {
		try {
			if (primaryWriter != null) {
				primaryWriter.flush();
				primaryWriter.close();
			}
		} catch (IOException e) {
			SdkLogger.errorWithThrowable("openSDK_LOG", "-->closeFileWriter() exception:", e);
		}
	}

	private void closeSecondaryWriter() {
		try {
			if (secondaryWriter != null) {
				secondaryWriter.flush();
				secondaryWriter.close();
			}
		} catch (IOException e) {
			SdkLogger.errorWithThrowable("openSDK_LOG", "-->closeAppSpecificFileWriter() exception:", e);
		}
	}

	public void setConfig(LogConfig logConfig) {
		this.config = logConfig;
	}

	public FileLogAppender(int level, boolean enabled, LogFormatter logFormatter, LogConfig logConfig) {
		super(level, enabled, logFormatter);

		setConfig(logConfig);

		this.bufferOne = new LogBuffer();
		this.bufferTwo = new LogBuffer();

		this.activeBuffer = bufferOne;
		this.idleBuffer = bufferTwo;

		this.charBuffer = new char[logConfig.getBufferSize()];

		// HandlerThread.getLooper blocks until the started thread has its looper, and the handler
		// is built only while the thread is alive.
		this.handlerThread = new HandlerThread(logConfig.getThreadName(), logConfig.getThreadPriority());
		if (handlerThread != null) {
			handlerThread.start();
		}

		if ((handlerThread.isAlive()) && (handlerThread.getLooper() != null)) {
			this.handler = new Handler(handlerThread.getLooper(), this);
		}
	}

	@Override
	protected void writeRecord(int level, Thread thread, long time, String tag,
			String msg, Throwable throwable) {
		String logLine = getFormatter().format(level, thread, time, tag, msg, throwable);
		enqueueLine(logLine);
	}

	public void scheduleFlush() {
		// Dropping a pending 1024 message before sending keeps at most one flush queued, so a
		// burst of full buffers leads to one flush.
		if (handler.hasMessages(1024)) {
			handler.removeMessages(1024);
		}
		handler.sendEmptyMessage(1024);
	}

	public LogConfig getConfig() {
		return config;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1024) {
			flushBuffer();
		}
		// Returns true for every message, so the Handler treats each one as consumed.
		return true;
	}
}
