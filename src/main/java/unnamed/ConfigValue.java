package unnamed;

/**
 * One configurable value.
 */
public enum ConfigValue {
    DEFAULT
}
