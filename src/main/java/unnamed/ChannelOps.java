package unnamed;

public final class ChannelOps {
    private ChannelOps() {
    }

    /**
     * Closes the channel; defaults tells which arguments were left at their defaults.
     */
    public static void close(ChannelHandle channel, int defaults) {
        channel.close();
    }
}
