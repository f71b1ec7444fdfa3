package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Creates the threads of a pool; kind tells the pools apart.
 */
public final class PoolThreadFactory implements ThreadFactory {
    public final int kind;

    public PoolThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
