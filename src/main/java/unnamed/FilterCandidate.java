package unnamed;

/**
 * A candidate that SwitchFunction.FALSE rejects.
 */
public interface FilterCandidate {
}
