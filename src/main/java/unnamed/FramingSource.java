package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class FramingSource implements Z81, AutoCloseable {
	public final N30 stream;
	public final long maxBytes;

	public boolean finished;

	public boolean closed;
	public final ul readBuffer;
	public final ul receiveBuffer;

	public FramingSource(N30 stream, long maxBytes, boolean finished) {
		this.stream = stream;
		this.maxBytes = maxBytes;
		this.finished = finished;
		this.receiveBuffer = new ul();
		this.readBuffer = new ul();
	}

	@Override
	public final long a0(ul sink, long byteCount) {
		try {
			Intrinsics.checkNotNullParameter(sink, "sink");
			if (byteCount < 0) {
				throw new IllegalArgumentException("byteCount < 0: " + byteCount);
			}
			long readBytes;
			boolean waited;
			IOException errorException;
			do {
				N30 framedStream = stream;
				synchronized (framedStream) {
					framedStream.k.h();
					try {
						// An error code counts only while the peer has not finished; after a clean
						// finish, draining ends in -1.
						if (framedStream.f() != null && !finished) {
							errorException = framedStream.n;
							if (errorException == null) {
								kO errorCode = framedStream.f();
								Intrinsics.checkNotNull(errorCode);
								errorException = new Ub1(errorCode);
							}
						} else {
							errorException = null;
						}
						waited = false;
						if (closed) {
							throw new IOException("stream closed");
						}
						ul buffer = readBuffer;
						long available = buffer.b_4;
						if (available > 0) {
							readBytes = buffer.a0(sink, Math.min(byteCount, available));
							framedStream.c += readBytes;
							long windowDelta = framedStream.c - framedStream.d;
							// A window update goes out once unacknowledged consumed bytes reach
							// half of b.s.a(), never while an error is pending. With 65535 that is
							// after 32767 bytes.
							if (errorException == null && windowDelta >= framedStream.b.s.a() / 2) {
								framedStream.b.k(framedStream.a, windowDelta);
								framedStream.d = framedStream.c;
							}
						} else {
							// Nothing buffered yet: wait for more data unless the stream is done or failed.
							if (!finished && errorException == null) {
								// After waking, the loop rechecks everything, since data, finish,
								// error or close may have arrived.
								framedStream.l();
								waited = true;
							}
							readBytes = -1;
						}
					} finally {
						framedStream.k.k();
					}
				}
			} while (waited);
			if (readBytes != -1) {
				return readBytes;
			}
			if (errorException != null) {
				throw errorException;
			}
			return -1;
		} catch (Throwable undeclared) {
			throw rethrowUnchecked(undeclared);
		}
	}

	@Override
	public final void close() {
		long bytesDiscarded;
		N30 framedStream = stream;
		synchronized (framedStream) {
			closed = true;
			ul buffer = readBuffer;
			bytesDiscarded = buffer.b_4;
			buffer.a();
			// Wakes threads waiting on the stream monitor so a blocked reader sees closed.
			framedStream.notifyAll();
		}
		// Bytes dropped unread are reported to the connection through b.h.
		if (bytesDiscarded > 0) {
			long connectionDelta = bytesDiscarded;
			byte[] discard = Pn1.a;
			stream.b.h(connectionDelta);
		}
		stream.a();
	}

	@Override
	public final oh1 n() {
		return stream.k;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
