package unnamed;

import java.util.List;

/**
 * One measured run of items: the items, their packed x,y positions, the position of the run
 * (Integer.MIN_VALUE until set) and its offset, and whether it is mirrored or reversed.
 */
public final class RunInfo {
    public final List items;
    public final int[] positions;
    public int position = Integer.MIN_VALUE;
    public long baseOffset;
    public boolean mirrored;
    public boolean reversed;

    public RunInfo(List items) {
        this.items = items;
        this.positions = new int[items.size() * 2];
    }
}
