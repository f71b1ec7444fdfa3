package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The empty list that stands for no annotations.
 */
public final class SecondaryTypes {
    public static final List EMPTY = Collections.emptyList();

    private SecondaryTypes() {
    }
}
