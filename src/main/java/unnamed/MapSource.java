package unnamed;

import java.util.AbstractMap;

/**
 * A map that may hold itself, as its text form names it.
 */
public abstract class MapSource<K, V> extends AbstractMap<K, V> {
}
