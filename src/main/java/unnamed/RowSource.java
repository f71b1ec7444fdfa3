package unnamed;

/**
 * The source that a row mapper reads times with.
 */
public class RowSource {
    public final Object source;

    public RowSource(Object source) {
        this.source = source;
    }
}
