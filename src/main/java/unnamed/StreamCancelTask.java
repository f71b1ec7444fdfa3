/*
 * OkHttp task that discards a pushed stream. It skips errorCode bytes from the buffer, sends
 * RST_STREAM with CANCEL for streamId, and then drops streamId from the connection's pending push
 * requests.
 */
package unnamed;

import java.io.IOException;
import okhttp3.internal.concurrent.Task;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.PushObserver;
import okio.Buffer;

public final class StreamCancelTask extends Task {
    public final Http2Connection connection;
    public final int streamId;
    public final Buffer stream;
    public final int errorCode;

    public StreamCancelTask(String name, Http2Connection connection, int streamId, Buffer stream, int errorCode, boolean finished) {
        // The true flag marks the task as cancelable.
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.stream = stream;
        this.errorCode = errorCode;
    }

    @Override
    public final long runOnce() {
        try {
            PushObserver observer = this.connection.observer;
            Buffer stream = this.stream;
            int errorCode = this.errorCode;
            observer.getClass();
            stream.skip(errorCode);
            this.connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            Http2Connection streamOwner = this.connection;
            // The pending set belongs to the connection, so the removal is done under the
            // connection's lock.
            synchronized (streamOwner) {
                streamOwner.currentPushRequests.remove(streamId);
            }
        } catch (Exception e) {
            // Only an IOException from the callees is ignored.
            if (!(e instanceof IOException)) {
                throw (RuntimeException) e;
            }
        }
        // Returning -1 tells the task runner not to schedule this task again.
        return -1L;
    }
}
