package unnamed;

import java.util.Arrays;

/**
 * A hash table of objects to ints: one metadata byte a slot, eight to a long; a byte below 128
 * marks a slot in use.
 */
public final class ObjectIntTable {
    private static final long DELETED = 0xfeL;

    public final long[] metadata;
    public final Object[] keys;
    public final int[] values;

    public ObjectIntTable(int capacity) {
        this.metadata = new long[(capacity >> 3) + 2];
        Arrays.fill(this.metadata, 0x8080808080808080L);
        this.keys = new Object[capacity];
        this.values = new int[capacity];
    }

    /**
     * Frees the slot at the index.
     */
    public void removeValueAt(int index) {
        int shift = (index & 7) << 3;
        long group = this.metadata[index >> 3];
        this.metadata[index >> 3] = group & ~(0xffL << shift) | DELETED << shift;
        this.keys[index] = null;
    }
}
