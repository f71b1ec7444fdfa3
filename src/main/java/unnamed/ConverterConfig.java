package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The client setup that content negotiation installs its converters into.
 */
public class ConverterConfig {
    public final List<ConverterRegistration> registrations = new ArrayList<>();
}
