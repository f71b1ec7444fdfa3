package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the entries it is given.
 */
public class EntryList {
    public final List<String> entries = new ArrayList<>();
}
