package unnamed;

import java.util.List;

/**
 * The values that a query mapped its rows to.
 */
public class CursorResult {
    public final List values;

    public CursorResult(List values) {
        this.values = values;
    }
}
