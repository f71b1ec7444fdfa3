package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Configuration of a client plugin that carries headers from responses to later requests: the
 * names to carry, and the name and value pairs last received.
 */
public final class HeaderPluginConfig {
    public final ArrayList headers = new ArrayList<>();
    public final Set names = new LinkedHashSet<>();
}
