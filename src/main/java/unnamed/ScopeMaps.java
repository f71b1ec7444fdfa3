package unnamed;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Maps each value to the set of scopes observing it.
 */
public final class ScopeMaps {
    private final HashMap<Object, HashSet<Object>> map = new HashMap<>();

    public boolean contains(Object value) {
        return this.map.containsKey(value);
    }

    /**
     * Adds the value, with no scopes yet.
     */
    public static void add(ScopeMaps scopes, Object value) {
        scopes.map.computeIfAbsent(value, key -> new HashSet<>());
    }

    /**
     * Removes the scope from the value's scopes, and the value once none is left.
     */
    public static void removeScope(ScopeMaps scopes, Object value, Object scope) {
        HashSet<Object> set = scopes.map.get(value);
        if (set != null && set.remove(scope) && set.isEmpty()) {
            scopes.map.remove(value);
        }
    }
}
