/*
 * Base for appenders. append drops a record when the appender is disabled, or when
 * LevelMask.contains rejects the record's level against this appender's level. Every other record
 * goes to the subclass's writeRecord.
 */
package sdk.filelog;

public abstract class LogAppender {
	/**
	 * Volatile, so level and enabled changes made on one thread are seen by threads already
	 * appending.
	 */
	private volatile int level = LogSettings.cacheMinutes;
	private volatile boolean enabled = true;
	private LogFormatter formatter = LogFormatter.DEFAULT;

	public LogAppender() {
		this(LogSettings.cacheMinutes, true, LogFormatter.DEFAULT);
	}

	public LogAppender(int level, boolean enabled, LogFormatter formatter) {
		setLevel(level);
		setEnabled(enabled);
		setFormatter(formatter);
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void append(int level, Thread thread, long time, String tag, String msg,
			Throwable throwable) {
		if (!isEnabled()) {
			return;
		}
		if (!LogUtils.LevelMask.contains(this.level, level)) {
			return;
		}
		writeRecord(level, thread, time, tag, msg, throwable);
	}

	protected abstract void writeRecord(int level, Thread thread, long time,
			String tag, String msg, Throwable throwable);

	public void setFormatter(LogFormatter logFormatter) {
		this.formatter = logFormatter;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public LogFormatter getFormatter() {
		return this.formatter;
	}
}
