package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The counter that SwitchRunnable's counting variants increment.
 */
public final class Counters {
    public static final AtomicInteger counter = new AtomicInteger();

    private Counters() {
    }
}
