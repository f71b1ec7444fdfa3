package unnamed;

/**
 * Where a request ends: completed or failed.
 */
public interface RequestSink {
    void fail(Throwable cause);

    void complete();
}
