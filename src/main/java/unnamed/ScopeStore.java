package unnamed;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.functions.Function0;

/**
 * The values of a scope by key, each made by its factory on first use.
 */
public class ScopeStore {
    private final Map<Object, Object> values = new HashMap<>();

    public Object get(Object key, Function0 factory) {
        Object value = values.get(key);
        if (value == null) {
            value = factory.invoke();
            values.put(key, value);
        }
        return value;
    }
}
