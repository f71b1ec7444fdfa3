package unnamed;

/**
 * Receives the answer of a measurement service call.
 */
public interface ServiceCallback {
    void onResult(Object result);
}
