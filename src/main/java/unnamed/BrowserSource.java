/*
 * Combines a message source with a coroutine scope and exposes its controller, URL and web
 * settings.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public interface BrowserSource extends MessageSource, CoroutineScope {
    @Override
    CoroutineContext getCoroutineContext();

    SourceController getController();

    UrlValue getUrl();

    SourceSettings getWebSettings();
}
