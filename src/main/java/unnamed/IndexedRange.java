/*
 * Describes a run of items that starts at an index within a source object.
 */
package unnamed;

public final class IndexedRange {
    public final int size;
    public final Object source;
    public final int startIndex;

    public IndexedRange(int startIndex, int size, Object source) {
        this.startIndex = startIndex;
        this.size = size;
        this.source = source;
        if (startIndex < 0) {
            Checks.fail("startIndex should be >= 0");
        }
        // A size of zero is reported too, so an empty range is treated as an error.
        if (size <= 0) {
            Checks.fail("size should be > 0");
        }
    }
}
