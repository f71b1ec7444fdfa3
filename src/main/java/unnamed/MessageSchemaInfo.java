/*
 * Stores a protobuf message prototype with its info string and object array. The constructor
 * decodes a flags integer from the start of that string.
 */
package unnamed;

import com.google.protobuf.MessageLite;

public final class MessageSchemaInfo {
    public final MessageLite prototype;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageSchemaInfo(MessageLite prototype, String info, Object[] objects) {
        this.prototype = prototype;
        this.info = info;
        this.objects = objects;
        // The flags are encoded at the start of the string; chars from 0xD800 up carry 13 more bits each.
        char value = info.charAt(0);
        if (value < '\ud800') {
            flags = value;
            return;
        }
        // Chars 0xE005 then 0x0002 decode to 5 | 2 << 13 = 16389, since the last char, below
        // 0xD800, is added whole. An empty info string makes charAt(0) throw.
        int result = value & 0x1fff;
        int index = 1;
        int shift = 13;
        char next;
        while (true) {
            int nextIndex = index + 1;
            next = info.charAt(index);
            if (next < '\ud800') {
                break;
            }
            result |= (next & 0x1fff) << shift;
            shift += 13;
            index = nextIndex;
        }
        flags = result | next << shift;
    }
}
