package unnamed;

/**
 * A candidate that SwitchFunction.TRUE accepts.
 */
public interface MatchCandidate {
}
