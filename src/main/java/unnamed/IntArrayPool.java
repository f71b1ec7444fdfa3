package unnamed;

import io.ktor.utils.io.pool.DefaultPool;

/**
 * The shared pool of header int arrays: up to 1000 arrays of 768 ints, new and recycled ones filled with -1.
 */
public final class IntArrayPool {
    public static final DefaultPool INSTANCE = new PoolObjectFactory(1000, 3);
}
