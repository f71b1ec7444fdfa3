package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import okhttp3.internal.Util;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Writer;
import okhttp3.internal.http2.PushObserver;
import okhttp3.internal.http2.Settings;

/**
 * An HTTP/2 connection as the HTTP/2 task fragments use it (OkHttp's own Http2Connection keeps these members
 * internal): its streams and settings, the writer of its frames and the queue its tasks run on.
 */
public class Http2Connection {
    public String name;
    public Listener listener;
    public PushObserver observer = PushObserver.CANCEL;
    public Http2Writer writer;
    public TaskQueue taskRunner;
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public final Set<Integer> currentPushRequests = new LinkedHashSet<>();
    public final Settings okHttpSettings = new Settings();
    public Settings peerSettings = new Settings();
    public long readBytesTotal;
    public long readBytesAcknowledged;

    /**
     * Told about new streams and about the peer's settings.
     */
    public interface Listener {
        void onStream(Http2Stream stream) throws IOException;

        void onSettings(Http2Connection connection, Settings settings);
    }

    public void writeWindowUpdateLater(int streamId, long unacknowledgedBytes) {
        taskRunner.schedule(new WriteTask(name + "[" + streamId + "] windowUpdate", this, streamId, unacknowledgedBytes), 0L);
    }

    /**
     * Counts bytes read on any stream; once half the window is unacknowledged, a window update is sent for them.
     */
    public synchronized void updateConnectionFlowControl(long read) {
        readBytesTotal += read;
        long unacknowledged = readBytesTotal - readBytesAcknowledged;
        if (unacknowledged >= okHttpSettings.getInitialWindowSize() / 2) {
            writeWindowUpdateLater(0, unacknowledged);
            readBytesAcknowledged += unacknowledged;
        }
    }

    public void failConnection(IOException e) {
        close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e);
    }

    /**
     * Tells the peer the connection ends with connectionCode, closes every open stream with streamCode and closes the
     * writer.
     */
    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        try {
            writer.goAway(0, connectionCode, Util.EMPTY_BYTE_ARRAY);
        } catch (IOException ignored) {
        }
        Http2Stream[] open;
        synchronized (this) {
            open = streams.values().toArray(new Http2Stream[0]);
            streams.clear();
        }
        for (Http2Stream stream : open) {
            try {
                stream.close(streamCode, cause);
            } catch (IOException ignored) {
            }
        }
        Util.closeQuietly(writer);
    }
}
