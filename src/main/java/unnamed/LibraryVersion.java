package unnamed;

/**
 * The name and version of a library that Firebase names in its user agent.
 */
public final class LibraryVersion {
    public final String name;
    public final String version;

    public LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
