package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a configuration: options holds its entries; useDefaultConfig marks one built from the
 * defaults.
 */
public final class ConfigBuilder {
    public final Map options = new HashMap();
    public boolean useDefaultConfig;
}
