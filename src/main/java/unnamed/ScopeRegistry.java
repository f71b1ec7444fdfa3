package unnamed;

import java.util.LinkedHashMap;

/**
 * The factories of a scope, by the key of what they make.
 */
public class ScopeRegistry {
    public final LinkedHashMap factories = new LinkedHashMap();
}
