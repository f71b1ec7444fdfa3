package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A configuration as built, which later changes to its builder do not reach.
 */
public final class ConfigSnapshot implements ConfigHolder {
    private final Map options;

    public ConfigSnapshot(Map options) {
        this.options = Collections.unmodifiableMap(new HashMap(options));
    }

    @Override
    public Map toMap() {
        return this.options;
    }
}
