package unnamed;

/**
 * An entry whose node has been detached.
 */
public final class DetachedEntry implements NodeEntry {
}
