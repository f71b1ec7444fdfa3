package unnamed;

/**
 * Handles the end of a response.
 */
public interface ResponseHandler {
    void fail(Throwable cause);
}
