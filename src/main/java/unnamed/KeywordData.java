package unnamed;

/**
 * The keywords a ViewCallbacks view shows.
 */
public interface KeywordData {
}
