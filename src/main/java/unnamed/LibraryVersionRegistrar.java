package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The library versions registered for the whole process, beside those of the components.
 */
public final class LibraryVersionRegistrar {
    public static volatile LibraryVersionRegistrar instance;

    public final Set<LibraryVersion> versions = new HashSet<>();
}
