/*
 * An appender whose writeRecord does nothing; SdkLogger passes records through its shared
 * INSTANCE.
 */
package sdk.filelog;

public final class NullLogAppender extends LogAppender
{
	public static final NullLogAppender INSTANCE = new NullLogAppender();

	@Override
	protected void writeRecord(int level, Thread thread, long time, String tag,
			String msg, Throwable throwable)
	{
	}
}
