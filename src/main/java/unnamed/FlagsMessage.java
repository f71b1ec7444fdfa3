/*
 * Protobuf-lite message that carries seven boolean flags, each with its own presence bit in
 * bitField0. The static setters write straight into a given instance, and the getters return the
 * stored booleans. dynamicMethod is how the protobuf runtime creates instances, builders, the
 * schema and the lazily built parser. All of these are tied to the one default instance registered
 * in the static initializer.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class FlagsMessage extends GeneratedMessageLite<FlagsMessage, FlagsMessageBuilder> {
    /**
     * Shared empty message that every builder and parser made here starts from.
     */
    private static final FlagsMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that the double-checked creation in dynamicMethod hands other threads a fully
     * built parser.
     */
    private static volatile Parser PARSER;
    /**
     * Presence bits are: first flag 1, second 2, third 4, fourth 8, fifth 16, sixth 32 and seventh
     * 64. The setters only OR bits in, so a flag set to false still counts as present.
     */
    private int bitField0;
    private boolean firstFlag;
    private boolean fifthFlag;
    private boolean fourthFlag;
    private boolean secondFlag;
    private boolean seventhFlag;
    private boolean sixthFlag;
    private boolean thirdFlag;

    static {
        FlagsMessage flagsMessage = new FlagsMessage();
        DEFAULT_INSTANCE = flagsMessage;
        GeneratedMessageLite.registerDefaultInstance(FlagsMessage.class, flagsMessage);
    }

    public static FlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Like every setter here, this mutates the passed message in place. Calling it on the shared
     * default instance would change the defaults for every user of this class.
     */
    public static void setSeventhFlag(FlagsMessage message, boolean value) {
        message.bitField0 |= 64;
        message.seventhFlag = value;
    }

    public final boolean getSeventhFlag() {
        return this.seventhFlag;
    }

    public final boolean getSecondFlag() {
        return this.secondFlag;
    }

    public final boolean getThirdFlag() {
        return this.thirdFlag;
    }

    public final boolean getFourthFlag() {
        return this.fourthFlag;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FlagsMessage();
            case NEW_BUILDER:
                return new FlagsMessageBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // Supplies the field layout that the runtime uses to parse and serialize this
                // message.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read is the fast path. The second
                // read under the class lock stops two threads from each building a parser.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FlagsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // A constant 1 reports the message as initialized on every call, so no
                // required-field check runs.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // Nothing is stored, because GET_MEMOIZED_IS_INITIALIZED always answers with the
                // same constant.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final boolean getSixthFlag() {
        return this.sixthFlag;
    }

    public final boolean getFifthFlag() {
        return this.fifthFlag;
    }

    public final boolean getFirstFlag() {
        return this.firstFlag;
    }

    public static void setSecondFlag(FlagsMessage message, boolean value) {
        message.bitField0 |= 2;
        message.secondFlag = value;
    }

    public static void setFirstFlag(FlagsMessage message, boolean value) {
        message.bitField0 |= 1;
        message.firstFlag = value;
    }

    public static void setFifthFlag(FlagsMessage message, boolean value) {
        message.bitField0 |= 16;
        message.fifthFlag = value;
    }

    public static void setSixthFlag(FlagsMessage message, boolean value) {
        message.bitField0 |= 32;
        message.sixthFlag = value;
    }

    public static void setFourthFlag(FlagsMessage message, boolean value) {
        message.bitField0 |= 8;
        message.fourthFlag = value;
    }

    public static FlagsMessageBuilder newBuilder() {
        return (FlagsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setThirdFlag(FlagsMessage message, boolean value) {
        message.bitField0 |= 4;
        message.thirdFlag = value;
    }
}
