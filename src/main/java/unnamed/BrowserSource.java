package unnamed;

/**
 * A message source that also acts as a coroutine scope with web settings.
 */
public interface BrowserSource extends MessageSource, CoroutineScopeValue {
    @Override
    CoroutineContextValue getCoroutineContext();

    SourceController getController();

    UrlValue getUrl();

    SourceSettings getWebSettings();
}
