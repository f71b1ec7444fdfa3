package unnamed;

/**
 * Sends the answers of measurement service calls to their callbacks.
 */
public final class ResultDispatcher {
    public void deliverBoolean(ServiceCallback callback, boolean value) {
        callback.onResult(value);
    }
}
