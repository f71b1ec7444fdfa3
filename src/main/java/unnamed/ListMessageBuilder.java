/*
 * A protobuf lite builder for ListMessage. mergeFrom folds another message's fields into this
 * builder, and buildPartial copies them out into a message with read-only lists. Merging from a
 * stream first parses a whole ListMessage and then merges it the same way. clone builds a message
 * and merges it into a new builder, so the copy gets its own lists.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

/**
 * Builds a ListMessage: version, items, packedValues and extensions are merged in, then copied into the message.
 */
public final class ListMessageBuilder extends GeneratedMessageLite.ExtendableBuilder<ListMessage, ListMessageBuilder> {
    public int bitField0;
    /**
     * The version stays 6 until a merged message has its version bit set.
     */
    public int version = 6;
    public List items = Collections.EMPTY_LIST;
    public List packedValues = Collections.EMPTY_LIST;

    public static ListMessageBuilder newBuilder() {
        return new ListMessageBuilder();
    }

    @Override
    public ListMessage getDefaultInstanceForType() {
        return ListMessage.defaultInstance;
    }

    @Override
    public ListMessageBuilder mergeFrom(ListMessage other) {
        // Bit 1 marks the version as set. If the other message lacks it, the version here is kept,
        // either 6 or a value merged earlier.
        if ((other.bitField0 & 1) == 1) {
            bitField0 |= 1;
            version = other.version;
        }
        if (!other.items.isEmpty()) {
            // The list is copied before adding because the starting empty list cannot be changed
            // and a built message may still view the old list. Merging items [a] with [b] gives
            // [a, b].
            items = new ArrayList(items);
            items.addAll(other.items);
        }
        if (!other.packedValues.isEmpty()) {
            packedValues = new ArrayList(packedValues);
            packedValues.addAll(other.packedValues);
        }
        mergeExtensionFields(other);
        setUnknownFields(getUnknownFields().concat(other.unknownFields));
        return this;
    }

    @Override
    public ListMessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return mergeFrom(new ListMessage(input, extensionRegistry));
    }

    public ListMessage buildPartial() {
        ListMessage result = new ListMessage(this);
        result.bitField0 = bitField0;
        result.version = version;
        // These are read-only views of the builder's lists. Later merges replace those lists
        // instead of adding to them, so a message that is already built does not change.
        result.items = Collections.unmodifiableList(items);
        result.packedValues = Collections.unmodifiableList(packedValues);
        return result;
    }

    @Override
    public ListMessage build() {
        ListMessage result = buildPartial();
        // Unlike buildPartial, build refuses a message whose isInitialized check fails.
        if (!result.isInitialized()) {
            throw new IllegalStateException("ListMessage is missing required parts");
        }
        return result;
    }

    @Override
    public boolean isInitialized() {
        return buildPartial().isInitialized();
    }

    @Override
    public ListMessageBuilder clone() {
        return newBuilder().mergeFrom(buildPartial());
    }
}
