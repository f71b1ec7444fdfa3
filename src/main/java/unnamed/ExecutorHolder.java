package unnamed;

import java.util.concurrent.Executor;

/**
 * A scheduled executor that runs its tasks, when due, on the delegate.
 */
public final class ExecutorHolder {
    public final Executor delegate;

    public ExecutorHolder(Executor delegate) {
        this.delegate = delegate;
    }
}
