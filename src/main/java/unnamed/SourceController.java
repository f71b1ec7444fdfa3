package unnamed;

/**
 * Controls a BrowserSource.
 */
public interface SourceController {
}
