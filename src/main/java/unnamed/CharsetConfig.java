package unnamed;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import kotlin.text.Charsets;

/**
 * The charsets a client sends and reads text in: charsets and their charsetQuality build the
 * Accept-Charset header, charset is the fallback.
 */
public final class CharsetConfig {
    /**
     * Both collections keep insertion order, and the set also drops duplicate values.
     */
    public final LinkedHashSet charsets = new LinkedHashSet<>();
    public final LinkedHashMap charsetQuality = new LinkedHashMap<>();
    public final Charset charset = Charsets.UTF_8;
}
