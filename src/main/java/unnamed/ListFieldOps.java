package unnamed;

/**
 * How the repeated fields of a message, found at a field offset, are frozen and merged.
 */
public abstract class ListFieldOps {
    public abstract void makeImmutableListAt(long offset, Object message);

    public abstract void mergeListsAt(long offset, Object message, Object otherMessage);
}
