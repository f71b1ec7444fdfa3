/*
 * Reads an HTTP/2 stream's incoming data. read takes bytes from readBuffer under the stream's
 * lock, waits while that buffer is empty, and feeds consumed counts back into flow control. Each
 * pass records a stream error unless the source is finished, fails on a closed source, and then
 * either copies up to byteCount bytes or waits and tries again. A pending error is thrown only
 * once no bytes are buffered, and end of data is returned as -1. close marks the source closed,
 * discards buffered bytes, wakes waiters and credits the discarded count to the connection.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.Util;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.StreamResetException;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class FramingSource implements Source, AutoCloseable {
	public final Http2Stream stream;
	public final long maxBytes;

	/**
	 * When true, read returns -1 instead of waiting and does not report the stream's error code.
	 */
	public boolean finished;

	/**
	 * Set by close under the stream's lock; any read after that throws "stream closed".
	 */
	public boolean closed;
	public final Buffer readBuffer;
	public final Buffer receiveBuffer;

	public FramingSource(Http2Stream stream, long maxBytes, boolean finished) {
		this.stream = stream;
		this.maxBytes = maxBytes;
		this.finished = finished;
		this.receiveBuffer = new Buffer();
		this.readBuffer = new Buffer();
	}

	@Override
	public final long read(Buffer sink, long byteCount) {
		try {
			Intrinsics.checkNotNullParameter(sink, "sink");
			if (byteCount < 0) {
				throw new IllegalArgumentException("byteCount < 0: " + byteCount);
			}
			long readBytes;
			boolean waited;
			IOException errorException;
			do {
				Http2Stream framedStream = stream;
				synchronized (framedStream) {
					// The timeout is entered for each pass, including any wait, and exited in
					// finally even when the pass throws.
					framedStream.readTimeout.enter();
					try {
						// The error is only captured here, not thrown, so bytes already buffered
						// can still be read first.
						if (framedStream.getErrorCode() != null && !finished) {
							errorException = framedStream.errorException;
							if (errorException == null) {
								ErrorCode errorCode = framedStream.getErrorCode();
								Intrinsics.checkNotNull(errorCode);
								// When no exception is stored, one is built from the error code.
								errorException = new StreamResetException(errorCode);
							}
						} else {
							errorException = null;
						}
						waited = false;
						if (closed) {
							throw new IOException("stream closed");
						}
						Buffer buffer = readBuffer;
						long available = buffer.size();
						if (available > 0) {
							// Copies at most what is buffered; for example, byteCount 8192 with
							// 100 bytes buffered returns 100.
							readBytes = buffer.read(sink, Math.min(byteCount, available));
							framedStream.readBytesTotal += readBytes;
							long windowDelta = framedStream.readBytesTotal - framedStream.readBytesAcknowledged;
							// A window update goes out once unacknowledged consumed bytes reach
							// half the initial window size, never while an error is pending. With 65535 that is
							// after 32767 bytes.
							if (errorException == null && windowDelta >= framedStream.connection.okHttpSettings.getInitialWindowSize() / 2) {
								framedStream.connection.writeWindowUpdateLater(framedStream.id, windowDelta);
								framedStream.readBytesAcknowledged = framedStream.readBytesTotal;
							}
						} else {
							// Nothing buffered yet: wait for more data unless the stream is done or failed.
							if (!finished && errorException == null) {
								framedStream.waitForIo();
								// Makes the do-while run another full pass after the wait,
								// re-checking the error, the closed flag and the buffer.
								waited = true;
							}
							// -1 here means no bytes were read in this pass; if waited is true,
							// the loop retries.
							readBytes = -1;
						}
					} finally {
						framedStream.readTimeout.exitAndThrowIfTimedOut();
					}
				}
			} while (waited);
			if (readBytes != -1) {
				return readBytes;
			}
			// Reached only when nothing was read, so a pending error takes precedence over end of
			// stream.
			if (errorException != null) {
				throw errorException;
			}
			return -1;
		} catch (Throwable undeclared) {
			// Any throwable, checked ones included, leaves read unwrapped.
			throw rethrowUnchecked(undeclared);
		}
	}

	@Override
	public final void close() throws IOException {
		long bytesDiscarded;
		Http2Stream framedStream = stream;
		synchronized (framedStream) {
			closed = true;
			Buffer buffer = readBuffer;
			bytesDiscarded = buffer.size();
			buffer.clear();
			// Wakes threads waiting on the stream's monitor, so a blocked read re-checks and sees
			// closed.
			framedStream.notifyAll();
		}
		// Bytes dropped unread are reported to the connection's flow control.
		if (bytesDiscarded > 0) {
			long connectionDelta = bytesDiscarded;
			byte[] discard = Util.EMPTY_BYTE_ARRAY;
			// Discarded bytes count as consumed for the connection window, so the peer is not left
			// waiting on data nobody reads.
			stream.connection.updateConnectionFlowControl(connectionDelta);
		}
		// Runs after the stream's lock is released.
		stream.cancelStreamIfNecessary();
	}

	@Override
	public final Timeout timeout() {
		return stream.readTimeout;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
