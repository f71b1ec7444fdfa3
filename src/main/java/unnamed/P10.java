package unnamed;

public final class P10 {
    public final t5 clock;
    public float progress;
    /**
     * startTime starts at Ey.b(0, 0, 15); progress starts at 0.
     */
    public long startTime = Ey.b(0, 0, 15);
    public Mj0 tracker;

    public P10(t5 clock) {
        this.clock = clock;
    }
}
