/*
 * Builds a space-separated user agent from two groups of library versions, the given set first and
 * then the registrar's, each written as name/version.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Firebase's user agent: "name/version" of each library, the components' and the registrar's.
 */
public final class UserAgentPublisher {
    private final Set<LibraryVersion> versions;
    private final LibraryVersionRegistrar registrar;

    public UserAgentPublisher(Set versions, LibraryVersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }

    public String getUserAgent() {
        List<String> parts = new ArrayList<>();
        for (LibraryVersion version : versions) {
            parts.add(version.name + "/" + version.version);
        }
        for (LibraryVersion version : registrar.versions) {
            parts.add(version.name + "/" + version.version);
        }
        // Duplicates across the two groups are kept, and two empty groups give an empty string.
        // For example, {a/1} and {b/2} give "a/1 b/2".
        return String.join(" ", parts);
    }
}
