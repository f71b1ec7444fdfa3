package unnamed;

import java.io.IOException;

/**
 * One-shot task that resets a stream with CANCEL and removes its id from the connection's pending
 * push requests.
 */
public final class StreamCancelTask extends AbstractTask {
    public final StreamOwner connection;
    public final int streamId;
    public final DataBuffer stream;
    public final int errorCode;

    public StreamCancelTask(String name, StreamOwner connection, int streamId, DataBuffer stream, int errorCode, boolean finished) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.stream = stream;
        this.errorCode = errorCode;
    }

    @Override
    public final long runOnce() {
        try {
            SharedCallbacks observer = this.connection.observer;
            DataBuffer stream = this.stream;
            int errorCode = this.errorCode;
            observer.getClass();
            stream.skip(errorCode);
            this.connection.writer.resetStream(streamId, StreamErrorCode.CANCEL);
            StreamOwner streamOwner = this.connection;
            // The connection's monitor guards its push-request collection.
            synchronized (streamOwner) {
                streamOwner.currentPushRequests.remove(streamId);
            }
        } catch (Exception e) {
            // The callees may throw IOException without declaring it; only that one is ignored.
            if (!(e instanceof IOException)) {
                throw e;
            }
        }
        // The task returns -1 both on success and after an ignored IOException.
        return -1L;
    }
}
