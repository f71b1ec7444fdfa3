package unnamed;

/**
 * Holds the sink that values for it are handed to.
 */
public final class BindingHost {
    public final DataSink sink;

    public BindingHost(DataSink sink) {
        this.sink = sink;
    }
}
