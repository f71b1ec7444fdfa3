/*
 * Ends an okio async timeout and turns an expired one into a SocketTimeoutException.
 */
package unnamed;

import java.net.SocketTimeoutException;
import okio.AsyncTimeout;

/**
 * The read timeout of an Http2Stream.
 */
public final class StreamTimeout extends AsyncTimeout {
    public void exitAndThrowIfTimedOut() throws SocketTimeoutException {
        if (exit()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
