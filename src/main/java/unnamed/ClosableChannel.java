package unnamed;

/**
 * A channel that closes once, keeping the first cause it was closed with.
 */
public class ClosableChannel {
    public Throwable _closedCause;

    public void close(Throwable cause) {
        if (_closedCause == null) _closedCause = cause;
    }
}
