package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The bytes that a URL carries as they are, and the encoding of the others.
 */
public final class UrlCharacters {
    public static final Set<Byte> UNRESERVED_BYTES = bytes("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~");
    public static final Set<Byte> SAFE_BYTES = bytes("!$&'()*+,;=:@/");

    private UrlCharacters() {
    }

    private static Set<Byte> bytes(String characters) {
        Set<Byte> set = new HashSet<>();
        for (char c : characters.toCharArray()) set.add((byte) c);
        return set;
    }

    public static String encodeByte(byte value) {
        return String.format("%%%02X", value & 0xff);
    }
}
