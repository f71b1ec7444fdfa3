package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import io.ktor.utils.io.pool.DefaultPool;

/**
 * Pooled object depends on kind: 0 gives byte[4096], 1 gives char[2048], 2 gives an IntArrayCache,
 * and any other value gives int[768] filled with -1.
 */
public final class PoolObjectFactory extends DefaultPool {
    public final int kind;

    public PoolObjectFactory(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public Object clearInstance(Object obj) {
        int i = this.kind;
        if (i == 2) {
            IntArrayCache intArrayCache = (IntArrayCache) obj;
            ArrayList<int[]> arrayList = intArrayCache.arrays;
            // Give each held array back to IntArrayPool before clearing, so they are not lost.
            for (int[] iArr2 : arrayList) {
                IntArrayPool.INSTANCE.recycle(iArr2);
            }
            arrayList.clear();
            return intArrayCache;
        }
        if (i == 3) {
            int[] iArr = (int[]) obj;
            // Refill with -1 so a recycled array looks the same as a new one from produceInstance().
            Arrays.fill(iArr, 0, iArr.length, -1);
            return iArr;
        }
        return obj;
    }

    @Override
    public final Object produceInstance() {
        int i = this.kind;
        if (i == 0) {
            return new byte[4096];
        }
        if (i == 1) {
            return new char[2048];
        }
        if (i != 2) {
            int[] iArr = new int[768];
            for (int i2 = 0; i2 < 768; i2++) {
                iArr[i2] = -1;
            }
            return iArr;
        }
        IntArrayCache intArrayCache = new IntArrayCache();
        intArrayCache.arrays = new ArrayList<>();
        return intArrayCache;
    }
}
