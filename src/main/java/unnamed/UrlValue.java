package unnamed;

/**
 * The URL of a BrowserSource.
 */
public interface UrlValue {
}
