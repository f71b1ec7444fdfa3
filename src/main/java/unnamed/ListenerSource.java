package unnamed;

/**
 * The source a SourceHolder holds.
 */
public interface ListenerSource {
}
