/*
 * Wraps a single Set, held in a final field, as a KeyCollection.
 */
package unnamed;

import java.util.Set;

public final class CacheKeySet implements KeyCollection {
    public final Set values;

    public CacheKeySet(Set values) {
        this.values = values;
    }
}
