/*
 * Listener that only stores the ListenerSource given at construction.
 */
package unnamed;

public final class SourceHolder extends ListenerBase {
    public final ListenerSource source;

    public SourceHolder(ListenerSource source) {
        this.source = source;
    }
}
