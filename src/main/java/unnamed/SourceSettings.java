package unnamed;

/**
 * The web settings of a BrowserSource.
 */
public interface SourceSettings {
}
