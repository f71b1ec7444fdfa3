package unnamed;

import java.util.ArrayList;

/**
 * The int arrays that a header map has taken from IntArrayPool.
 */
public final class IntArrayCache {
    public ArrayList<int[]> arrays;
}
