package unnamed;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import kotlin.text.Charsets;

public final class HeaderBuffer {
    /**
     * Both collections keep insertion order, and the set also drops duplicate values.
     */
    public final LinkedHashSet uniqueValues = new LinkedHashSet<>();
    public final LinkedHashMap headersByName = new LinkedHashMap<>();
    public final Charset charset = Charsets.UTF_8;
}
