/*
 * Holds a protobuf-lite message with an optional int field 1 that defaults to 6, a repeated
 * ValueParameter field 2, and a repeated int field 31, plus extensions and unknown fields. The
 * parsing constructor reads tags until the end of input. It accepts field 31 in both unpacked and
 * packed form, and makes its lists unmodifiable when parsing stops, whether normally or by
 * exception. getSerializedSize caches its total, and writeTo calls it first so sizes are ready
 * before any bytes are written. isInitialized caches its verdict in a byte: -1 means unknown, 0
 * false and 1 true.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

public final class ListMessage extends GeneratedMessageLite.ExtendableMessage<ListMessage> {
    public static final MessageParser PARSER = new MessageParser(9);
    public static final ListMessage defaultInstance;
    public int bitField0;
    public List items;
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public List packedValues;
    public int version;
    public ByteString unknownFields;

    static {
        // The default instance comes from the no-arg constructor, so its unknown fields are empty
        // and bitField0 is 0. version reads 6 but is not marked as present and is not serialized.
        ListMessage listMessage = new ListMessage();
        defaultInstance = listMessage;
        listMessage.version = 6;
        List list = Collections.EMPTY_LIST;
        listMessage.items = list;
        listMessage.packedValues = list;
    }

    /**
     * Only the unknown fields are copied here. Both caches start at -1, meaning not yet computed.
     */
    public ListMessage(ListMessageBuilder listMessageBuilder) {
        super(listMessageBuilder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = listMessageBuilder.getUnknownFields();
    }

    @Override
    public final boolean isInitialized() {
        byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // Only items are checked; version and the int list are not. The first uninitialized item
        // ends the loop and caches 0.
        for (int i = 0; i < this.items.size(); i++) {
            if (!((ProtoBuf.ValueParameter) this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        if (!extensionsAreInitialized()) {
            this.memoizedIsInitialized = (byte) 0;
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final MessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final int getSerializedSize() {
        int computeInt32Size;
        int memoizedSerializedSize = this.memoizedSerializedSize;
        // -1 means not yet computed. Once cached, the value is never recomputed, so later changes
        // to the fields are not reflected in it.
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        if ((this.bitField0 & 1) == 1) {
            // Example: version 6 with its bit set costs 1 tag byte plus 1 value byte, giving 2.
            computeInt32Size = CodedOutputStream.computeInt32Size(1, this.version) + 0;
        } else {
            computeInt32Size = 0;
        }
        for (int index = 0; index < this.items.size(); index++) {
            computeInt32Size += CodedOutputStream.computeMessageSize(2, (MessageLite) this.items.get(index));
        }
        // Example: for packedValues [1, 300] this loop adds 1 + 2 = 3 bytes, and the tag allowance
        // below adds 2 * 2 = 4, for 7 in all.
        int packedValuesSize = 0;
        for (int index = 0; index < this.packedValues.size(); index++) {
            packedValuesSize += CodedOutputStream.computeInt32SizeNoTag(((Integer) this.packedValues.get(index)).intValue());
        }
        // Each field 31 value carries a two-byte tag.
        int size = (this.packedValues.size() * 2) + computeInt32Size + packedValuesSize;
        int extensionsSize = extensionsSerializedSize() + size;
        // Unknown fields count at their raw byte length because they are written back verbatim.
        int size2 = this.unknownFields.size() + extensionsSize;
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    public final MessageLite.Builder newBuilderForType() {
        return ListMessageBuilder.newBuilder();
    }

    @Override
    public final MessageLite.Builder toBuilder() {
        ListMessageBuilder listMessageBuilder = ListMessageBuilder.newBuilder();
        listMessageBuilder.mergeFrom(this);
        return listMessageBuilder;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutput) throws IOException {
        // Called for its side effect of filling the cached sizes before writeMessage needs them.
        getSerializedSize();
        GeneratedMessageLite.ExtendableMessage.ExtensionWriter actionModeCallback = newExtensionWriter();
        if ((this.bitField0 & 1) == 1) {
            codedOutput.writeInt32(1, this.version);
        }
        for (int i = 0; i < this.items.size(); i++) {
            codedOutput.writeMessage(2, (MessageLite) this.items.get(i));
        }
        for (int index = 0; index < this.packedValues.size(); index++) {
            // Values are written with one tag each, never packed, which matches the
            // two-byte-per-value allowance in getSerializedSize.
            codedOutput.writeInt32(31, ((Integer) this.packedValues.get(index)).intValue());
        }
        // Extensions with field numbers below 19000 are written here, after field 31 and before
        // the unknown fields.
        actionModeCallback.writeUntil(19000, codedOutput);
        codedOutput.writeRawBytes(this.unknownFields);
    }

    public ListMessage() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteString.EMPTY;
    }

    public ListMessage(CodedInputStream codedInput, ExtensionRegistryLite extensionRegistry) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        // Defaults are set before reading so absent fields keep them. If no tag 8 arrives, version
        // stays 6 with its presence bit clear.
        this.version = 6;
        this.items = Collections.EMPTY_LIST;
        this.packedValues = Collections.EMPTY_LIST;
        ByteString.Output byteOutput = ByteString.newOutput();
        // Fields the parser does not recognise are copied into byteOutput through this stream and
        // become unknownFields at the end.
        CodedOutputStream output = CodedOutputStream.newInstance(byteOutput, 1);
        // Bit 2 marks that items, and bit 4 that packedValues, have been replaced by a fresh
        // ArrayList. Until then the shared empty list is never added to.
        char mutableBits = 0;
        boolean done = false;
        while (!done) {
            try {
                try {
                    try {
                        int readTag = codedInput.readTag();
                        // A tag of 0 means the end of input.
                        if (readTag == 0) {
                            done = true;
                        } else if (readTag == 8) {
                            this.bitField0 |= 1;
                            this.version = codedInput.readInt32();
                        } else if (readTag == 18) {
                            if ((mutableBits & 2) != 2) {
                                this.items = new ArrayList();
                                mutableBits = (char) (mutableBits | 2);
                            }
                            this.items.add(codedInput.readMessage(ProtoBuf.ValueParameter.PARSER, extensionRegistry));
                        } else if (readTag == 248) {
                            if ((mutableBits & 4) != 4) {
                                this.packedValues = new ArrayList();
                                mutableBits = (char) (mutableBits | 4);
                            }
                            this.packedValues.add(Integer.valueOf(codedInput.readInt32()));
                        } else if (readTag == 250) {
                            // In packed form, a length prefix bounds the reads and popLimit
                            // restores the outer limit afterwards. An empty packed run leaves the
                            // list unreplaced.
                            int pushLimit = codedInput.pushLimit(codedInput.readInt32());
                            if ((mutableBits & 4) != 4 && codedInput.getBytesUntilLimit() > 0) {
                                this.packedValues = new ArrayList();
                                mutableBits = (char) (mutableBits | 4);
                            }
                            while (codedInput.getBytesUntilLimit() > 0) {
                                this.packedValues.add(Integer.valueOf(codedInput.readInt32()));
                            }
                            codedInput.popLimit(pushLimit);
                        } else if (!parseUnknownField(codedInput, output, extensionRegistry, readTag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message is attached to the exception so callers can
                        // see what was read before the error.
                        e.setUnfinishedMessage(this);
                        throw e;
                    } catch (IOException ioException) {
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(ioException.getMessage());
                        invalidProtocolBufferException.setUnfinishedMessage(this);
                        throw invalidProtocolBufferException;
                    }
                } catch (Throwable th) {
                    // Lists are frozen and unknown fields captured on the failure path too, so the
                    // unfinished message attached to the exception has the same form as a complete
                    // one.
                    if ((mutableBits & 2) == 2) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    if ((mutableBits & 4) == 4) {
                        this.packedValues = Collections.unmodifiableList(this.packedValues);
                    }
                    try {
                        output.flush();
                    } catch (IOException unused) {
                    } finally {
                        this.unknownFields = byteOutput.toByteString();
                    }
                    makeExtensionsImmutable();
                    throw th;
                }
            } catch (Throwable th2) {
                // Every throwable from the inner block leaves the constructor unwrapped, though
                // the constructor declares no checked exceptions.
                throw sneakyThrow(th2);
            }
        }
        // On a normal end, the lists are frozen the same way as on the failure path, so any list
        // filled by parsing is unmodifiable.
        if ((mutableBits & 2) == 2) {
            this.items = Collections.unmodifiableList(this.items);
        }
        if ((mutableBits & 4) == 4) {
            this.packedValues = Collections.unmodifiableList(this.packedValues);
        }
        try {
            output.flush();
        } catch (IOException unused2) {
        } finally {
            this.unknownFields = byteOutput.toByteString();
        }
        makeExtensionsImmutable();
    }

    // Rethrows checked parse errors without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
