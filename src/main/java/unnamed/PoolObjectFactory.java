/*
 * Supplies and resets pooled objects for a DefaultPool, with kind deciding the object: 4096-byte
 * arrays, 2048-char arrays, list holders of int arrays, or 768-int arrays filled with -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import io.ktor.utils.io.pool.DefaultPool;

public final class PoolObjectFactory extends DefaultPool {
    public final int kind;

    public PoolObjectFactory(int capacity, int kind) {
        super(capacity);
        this.kind = kind;
    }

    @Override
    public Object clearInstance(Object instance) {
        int kind = this.kind;
        // A cache is emptied by returning each held array to IntArrayPool and then clearing the
        // list, so the next user starts with no arrays.
        if (kind == 2) {
            IntArrayCache intArrayCache = (IntArrayCache) instance;
            ArrayList<int[]> arrayList = intArrayCache.arrays;
            for (int[] iArr2 : arrayList) {
                IntArrayPool.INSTANCE.recycle(iArr2);
            }
            arrayList.clear();
            return intArrayCache;
        }
        if (kind == 3) {
            int[] iArr = (int[]) instance;
            // Refill with -1 so a recycled array looks the same as a new one from produceInstance().
            Arrays.fill(iArr, 0, iArr.length, -1);
            return iArr;
        }
        return instance;
    }

    @Override
    public final Object produceInstance() {
        int kind = this.kind;
        if (kind == 0) {
            return new byte[4096];
        }
        if (kind == 1) {
            return new char[2048];
        }
        // Every kind other than 0, 1 and 2 gets a fresh int array set entirely to -1.
        if (kind != 2) {
            int[] iArr = new int[768];
            for (int index = 0; index < 768; index++) {
                iArr[index] = -1;
            }
            return iArr;
        }
        IntArrayCache intArrayCache = new IntArrayCache();
        intArrayCache.arrays = new ArrayList<>();
        return intArrayCache;
    }
}
