package unnamed;

import android.widget.EdgeEffect;

/**
 * The edge effect of each side, null where none was created.
 */
public final class EdgeEffectSet {
    public EdgeEffect left;
    public EdgeEffect top;
    public EdgeEffect right;
    public EdgeEffect bottom;
}
