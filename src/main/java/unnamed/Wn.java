package unnamed;

import java.util.List;

/**
 * A Zipline callback call: the names of the services its result names.
 */
public final class Wn {
    public final List e;

    public Wn(List e) {
        this.e = e;
    }
}
