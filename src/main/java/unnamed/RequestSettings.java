package unnamed;

/**
 * The configuration a BaseRequest holds.
 */
public interface RequestSettings {
}
