package unnamed;

import java.util.Comparator;

/**
 * Orders function entries by signature; kind tells instances apart.
 */
public final class EntryComparator implements Comparator<FunctionEntry> {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(FunctionEntry first, FunctionEntry second) {
        return first.getSignature().compareTo(second.getSignature());
    }
}
