package unnamed;

/**
 * Holder of default values, shared through Defaults.DEFAULT.
 */
public class DefaultsHolder {
}
