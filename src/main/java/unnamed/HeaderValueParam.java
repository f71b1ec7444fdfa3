/*
 * Holds a header name and value pair that is compared without regard to case. Equality, hashing
 * and toString all work on the two stored strings, and toString always reports escapeValue=false.
 */
package unnamed;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HeaderValueParam {
    public final String headerName;
    public final String headerValue;

    public HeaderValueParam(
            String headerName,
            String headerValue) {
        // Both parts are required, and a null name or value throws during construction.
        Intrinsics.checkNotNullParameter(headerName, "name");
        Intrinsics.checkNotNullParameter(headerValue, "value");
        this.headerName = headerName;
        this.headerValue = headerValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof HeaderValueParam) {
            HeaderValueParam hp = (HeaderValueParam) other;
            if (StringsKt.equals(hp.headerName, headerName, true)
                    && StringsKt.equals(hp.headerValue, headerValue, true)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Locale lcr = Locale.ROOT;
        // Both strings are lowercased with Locale.ROOT, so strings that differ only in ASCII case
        // hash the same, in line with the case-insensitive equals.
        String lowerName = headerName.toLowerCase(lcr);
        Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
        int h = lowerName.hashCode();
        String lowerValue = headerValue.toLowerCase(lcr);
        Intrinsics.checkNotNullExpressionValue(lowerValue, "toLowerCase(...)");
        // This works out to h * 32 plus the value hash; for example, a name hash of 1 and a value
        // hash of 2 give 34.
        h = lowerValue.hashCode() + h * 31 + h;
        return h;
    }

    @Override
    public final String toString() {
        return new StringBuilder("HeaderValueParam(name=").append(headerName).append(", value=")
                .append(headerValue)
                .append(", escapeValue=false)").toString();
    }
}
