/*
 * Pairs a CompositionLocal with the value provided for it, along with lazy and nullable flags and
 * a PairMatcher; resolved starts as true.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocal;

public final class ProvidedValue {
    public final CompositionLocal descriptor;

    public final boolean lazy;

    public final PairMatcher type;

    public boolean resolved;

    public final boolean nullable;

    public final Object value;

    public ProvidedValue(CompositionLocal descriptor, Object value, boolean lazy, PairMatcher type, boolean nullable) {
        this.descriptor = descriptor;
        this.lazy = lazy;
        this.type = type;
        this.nullable = nullable;
        this.value = value;
        resolved = true;
    }

    /**
     * A lazy entry yields null without looking at value. Otherwise a null value is reported and
     * then thrown as RuntimeFailure(5).
     */
    public final Object getValue() {
        if (lazy) return null;

        Object value = this.value;
        if (value == null) {
            RuntimeErrors.reportError("Unexpected form of a provided value");
            throw new RuntimeFailure(5);
        }
        return value;
    }
}
