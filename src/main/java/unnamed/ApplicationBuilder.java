package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The client setup that content negotiation installs its converters into.
 */
public class ApplicationBuilder {
    public final List<PluginEntry> plugins = new ArrayList<>();
}
