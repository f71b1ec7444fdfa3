package unnamed;

/**
 * Something that is told when a piece of work ends.
 */
public interface CompletionTarget {
    void complete();
}
