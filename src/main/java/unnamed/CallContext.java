package unnamed;

import java.util.Set;

/**
 * What a Firebase component factory (ComponentSource) is handed to look up the components it
 * needs; Firebase's ComponentContainer.
 */
public interface CallContext {
    /**
     * Every registered component of the given type.
     */
    Set setOf(Class type);
}
