package unnamed;

/**
 * Base class of SourceHolder.
 */
public abstract class ListenerBase {
}
