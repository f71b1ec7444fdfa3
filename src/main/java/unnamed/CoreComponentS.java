package unnamed;

/**
 * A component of the measurement service core.
 */
public interface CoreComponentS {
}
