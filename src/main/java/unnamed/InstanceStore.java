package unnamed;

import java.util.LinkedHashMap;

/**
 * The instances made in a scope, by key.
 */
public class InstanceStore extends LinkedHashMap<Object, Object> {
}
