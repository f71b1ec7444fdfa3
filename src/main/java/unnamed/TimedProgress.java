package unnamed;

public final class TimedProgress {
    public final ProgressClock clock;
    public float progress;
    /**
     * startTime starts at PackedInts.pack(0, 0, 15); progress starts at 0.
     */
    public long startTime = PackedInts.pack(0, 0, 15);
    public ProgressTracker tracker;

    public TimedProgress(ProgressClock clock) {
        this.clock = clock;
    }
}
