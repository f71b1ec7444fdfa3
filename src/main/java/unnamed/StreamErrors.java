package unnamed;

import timber.log.Timber;

/**
 * The error handler of streams whose errors are only logged.
 */
public final class StreamErrors {
    public static final ErrorHandler DEFAULT_HANDLER = error -> Timber.e(error);

    private StreamErrors() {
    }
}
