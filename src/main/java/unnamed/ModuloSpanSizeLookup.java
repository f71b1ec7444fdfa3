/*
 * Every item takes one span, so item p sits at index p % spanCount; for example, position 7 with 3
 * spans gets index 1.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ModuloSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int position) {
        return 1;
    }

    @Override
    public final int getSpanIndex(int position, int spanCount) {
        return position % spanCount;
    }
}
