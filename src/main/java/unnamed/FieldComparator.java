package unnamed;

import java.nio.charset.Charset;
import java.util.Comparator;

import io.ktor.utils.io.charsets.CharsetJVMKt;
import kotlin.Pair;

/**
 * Orders the charsets of an Accept-Charset header: kind 18 by name, kind 19 (charset and quality
 * pairs) by quality, highest first.
 */
public final class FieldComparator implements Comparator {
    public final int kind;

    public FieldComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 18) {
            return CharsetJVMKt.getName((Charset) a).compareTo(CharsetJVMKt.getName((Charset) b));
        }
        return Float.compare(((Number) ((Pair) b).getSecond()).floatValue(), ((Number) ((Pair) a).getSecond()).floatValue());
    }
}
