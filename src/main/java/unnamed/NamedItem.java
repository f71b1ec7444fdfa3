package unnamed;

/**
 * An element known by its name.
 */
public final class NamedItem {
    public CharSequence name;
}
