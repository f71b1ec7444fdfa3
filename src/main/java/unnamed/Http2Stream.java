package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import okhttp3.internal.http2.ErrorCode;

/**
 * One stream of an Http2Connection as the HTTP/2 fragments use it (OkHttp's own Http2Stream keeps these members
 * internal): flow-control counters, the read timeout and the error that ended it.
 */
public class Http2Stream {
    public final int id;
    public final Http2Connection connection;
    public long readBytesTotal;
    public long readBytesAcknowledged;
    public long writeBytesMaximum;
    public final StreamTimeout readTimeout = new StreamTimeout();
    public ErrorCode errorCode;
    public IOException errorException;
    public FramingSource source;

    public Http2Stream(int id, Http2Connection connection) {
        this.id = id;
        this.connection = connection;
    }

    public synchronized ErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * Waits on this stream's monitor for more data, a finish, an error or a close.
     */
    public void waitForIo() throws InterruptedIOException {
        try {
            wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException();
        }
    }

    /**
     * The first close wins: it records the code and cause, wakes waiting readers and resets the stream at the peer.
     */
    public void close(ErrorCode code, IOException cause) throws IOException {
        synchronized (this) {
            if (errorCode != null) {
                return;
            }
            errorCode = code;
            errorException = cause;
            notifyAll();
        }
        connection.writer.rstStream(id, code);
    }

    /**
     * A stream whose reader closed before the peer finished sending is cancelled.
     */
    public void cancelStreamIfNecessary() throws IOException {
        if (source != null && source.closed && !source.finished) {
            close(ErrorCode.CANCEL, null);
        }
    }
}
