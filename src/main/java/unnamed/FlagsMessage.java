package unnamed;

public final class FlagsMessage extends hG1 {
    private static final FlagsMessage DEFAULT_INSTANCE;
    private static volatile eH1 PARSER;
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
        hG1.i(FlagsMessage.class, flagsMessage);
    }

    public static FlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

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
    public final Object d(int methodToInvoke) {
        switch (iD1.a[methodToInvoke - 1]) {
            case 1:
                return new FlagsMessage();
            case 2:
                return new FC1(DEFAULT_INSTANCE);
            case 3:
                return new oH1(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                eH1 parser = PARSER;
                if (parser == null) {
                    synchronized (FlagsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new mB1(6);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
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

    public static FC1 newBuilder() {
        return (FC1) DEFAULT_INSTANCE.l();
    }

    public static void setThirdFlag(FlagsMessage message, boolean value) {
        message.bitField0 |= 4;
        message.thirdFlag = value;
    }
}
