package unnamed;

import java.util.AbstractCollection;

/**
 * A collection that may hold itself, as its text form names it.
 */
public abstract class CollectionSource<E> extends AbstractCollection<E> {
}
