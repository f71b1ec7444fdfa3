package unnamed;

/**
 * Turns a value into the form a transport sends, e.g. a crash report into its JSON bytes.
 */
public interface Transformer {
    Object apply(Object value);
}
