/*
 * A line queue with a running character count. Any thread may append, and writeTo later streams
 * the queued lines through a fixed char array into two writers. ConcurrentLinkedQueue and
 * AtomicInteger let appends go ahead without locks while another thread iterates.
 */
package sdk.filelog;

import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class LogBuffer implements Iterable<String>
{
	private ConcurrentLinkedQueue<String> lines = null;
	private AtomicInteger totalLength = null;

	public LogBuffer()
	{
		this.lines = new ConcurrentLinkedQueue<String>();
		this.totalLength = new AtomicInteger(0);
	}

	/**
	 * 获取当前内容的长度
	 */
	public int getTotalLength()
	{
		return this.totalLength.get();
	}

	/**
	 * 追加字符串内容
	 */
	public int append(String str)
	{
		int strLength = str.length();
		this.lines.add(str);
		// Returns the new total in chars, which FileLogAppender compares with its buffer size.
		return this.totalLength.addAndGet(strLength);
	}

	/**
	 * 把内容输出writer数组
	 */
	public void writeTo(Writer[] writers, char[] charBuffer)
	{
		// Both writer slots must exist, though either may be null, and the scratch array must be
		// non-empty; otherwise nothing is written.
		if (writers == null || charBuffer == null || charBuffer.length == 0 || writers.length < 2) {
			return;
		}
		Writer primaryWriter = writers[0];
		Writer secondaryWriter = writers[1];

		String line = null;
		int charBufferLength = charBuffer.length;
		int charBufferAvailableSize = charBufferLength;// 可用长度
		int charBufferOffset = 0;// 偏移

		int lineLength2 = 0;// 实际需要添加的长度
		int lineLength = 0;// 总需要添加的长度
		int totalOffset = 0;// 总偏移

		for (Iterator<String> iterator = iterator(); iterator.hasNext();) {
			line = iterator.next();
			lineLength = line.length();
			totalOffset = 0;
			// Copies each line into charBuffer in pieces, and each full array is written whole to
			// both writers and then reused. With a 4-char array and lines abc and defgh: abc fills
			// 3, d completes abcd, which is written, then efgh fills the array again and is
			// written, leaving offset 0.
			while (lineLength > 0) {
				lineLength2 = charBufferAvailableSize > lineLength ? lineLength : charBufferAvailableSize;

				line.getChars(totalOffset, totalOffset + lineLength2, charBuffer, charBufferOffset);

				charBufferAvailableSize -= lineLength2;
				charBufferOffset += lineLength2;
				lineLength -= lineLength2;

				totalOffset += lineLength2;
				if (charBufferAvailableSize != 0){
					continue;
				}

				// Each writer has its own try, so a failure on one still lets the other receive
				// the chunk.
				try {
					if (primaryWriter != null) {
						primaryWriter.write(charBuffer, 0, charBufferLength);
					}
				} catch (Exception ignored) {
				}
				try {
					if (secondaryWriter != null) {
						secondaryWriter.write(charBuffer, 0, charBufferLength);
					}
				} catch (Exception ignored) {
				}

				charBufferAvailableSize = charBufferLength;
				charBufferOffset = 0;
			}
		}

		// Writes the partly filled tail left after the last line.
		if (charBufferOffset > 0) {
			try {
				if (primaryWriter != null) {
					primaryWriter.write(charBuffer, 0, charBufferOffset);
				}
			} catch (Exception ignored) {
			}
			try {
				if (secondaryWriter != null) {
					secondaryWriter.write(charBuffer, 0, charBufferOffset);
				}
			} catch (Exception ignored) {
			}
		}

		// Flushing pushes the written chunks out of the writers' own buffers before the caller
		// clears this buffer.
		try {
			if (primaryWriter != null){
				primaryWriter.flush();
			}
		} catch (Exception ignored) {
		}
		try {
			if (secondaryWriter != null) {
				secondaryWriter.flush();
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * 清除内容
	 */
	public void clear()
	{
		this.lines.clear();
		this.totalLength.set(0);
	}

	@Override
	public Iterator<String> iterator()
	{
		return lines.iterator();
	}
}
