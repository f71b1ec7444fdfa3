package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Handles the error that ends a stream.
 */
public interface ErrorHandler extends Consumer<Throwable> {
}
