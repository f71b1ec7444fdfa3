/*
 * A protobuf parser whose partial parse builds a ListMessage straight from the coded input stream
 * and extension registry; AbstractParser's parse methods go through parsePartialFrom.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

/**
 * Parses a ListMessage from its wire form; kind tells instances apart.
 */
public final class MessageParser extends AbstractParser {
    public final int kind;

    public MessageParser(int kind) {
        this.kind = kind;
    }

    @Override
    public MessageLite parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // The ListMessage constructor does all the reading, and kind plays no part in it.
        return new ListMessage(input, extensionRegistry);
    }
}
