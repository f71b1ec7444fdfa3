package unnamed;

/**
 * Takes an int value.
 */
public interface DataSink {
    void accept(int value);
}
