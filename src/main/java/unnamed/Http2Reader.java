package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Reads the frames of an HTTP/2 connection with OkHttp's reader and hands them to the connection's frame handler.
 */
public final class Http2Reader implements Closeable {
    public final okhttp3.internal.http2.Http2Reader reader;
    public final okhttp3.internal.http2.Http2Reader.Handler handler;

    public Http2Reader(okhttp3.internal.http2.Http2Reader reader, okhttp3.internal.http2.Http2Reader.Handler handler) {
        this.reader = reader;
        this.handler = handler;
    }

    /**
     * Reads one frame; false once the input ends. The caller is the task that runs the reading.
     */
    public boolean nextFrame(boolean requireSettings, Object caller) throws IOException {
        return reader.nextFrame(requireSettings, handler);
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }
}
