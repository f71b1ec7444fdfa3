package unnamed;

/**
 * A channel of values that can be closed.
 */
public interface ChannelHandle {
    void close();
}
