package unnamed;

/**
 * Anything that can report its SourceInfo.
 */
public interface ValueSource {
    SourceInfo getSource();

}
