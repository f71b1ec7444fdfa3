package unnamed;

import androidx.core.content.res.ResourcesCompat;

/**
 * Holds the font callback that a failed font request is reported to.
 */
public final class ErrorLogger {
    public final ResourcesCompat.FontCallback handler;

    public ErrorLogger(ResourcesCompat.FontCallback handler) {
        this.handler = handler;
    }
}
