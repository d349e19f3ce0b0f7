/*
 * Mutable static defaults. SdkLogger reads them to build its LogConfig and log path, and reads
 * expireMinutes on every log call as the file level mask.
 */
package sdk.filelog;

import java.io.File;

public class LogSettings {
	public static int maxLogLines = 10000;
	public static int cacheMinutes = 60;
	public static int expireMinutes = 60;
	public static String tracerThreadName = "OpenSDK.Client.File.Tracer";
	public static String logDirectory = "Tencent" + File.separator + "msflogs" + File.separator + "com" + File.separator + "tencent" + File.separator + "mobileqq" + File.separator;// 日志目录
	/**
	 * 8 × 1024 × 1024 bytes; getLogFile needs more free external space than this.
	 */
	public static long maxFileBytes = 8388608;
	public static String logSuffix = ".log";// 日志后缀
	public static int charBufferSize = 256 * 1024;
	public static int flushLimit = 1024;
	public static int maxLogAgeHours = 24;
	/**
	 * Seven days in milliseconds, 604,800,000, which still fits the int arithmetic.
	 */
	public static long maxLogAgeMillis = 1000 * 60 * 60 * 24 * 7;
	public static String logSubdirectory = com.tencent.connect.common.OooO0O0_2.OooO00o + File.separator + "logs";
}
