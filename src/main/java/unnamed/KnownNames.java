package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The declaration names that SwitchFunction.FILTER_KNOWN looks for.
 */
public final class KnownNames {
    public static final Set<String> NAMES = new HashSet<>();

    private KnownNames() {
    }
}
