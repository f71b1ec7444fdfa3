/*
 * Wraps a content type string; two types match when their strings are equal ignoring case, so
 * "Text/HTML" matches "text/html".
 */
package unnamed;

/**
 * A content type, as type/subtype.
 */
public class HttpContentType {
    public final String value;

    public HttpContentType(String value) {
        this.value = value;
    }

    public boolean matches(HttpContentType other) {
        return value.equalsIgnoreCase(other.value);
    }
}
