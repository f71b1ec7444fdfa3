package unnamed;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The shared executors that the merged Firebase component factories hand out: BACKGROUND for
 * background work, LITE for light work, BLOCKING for blocking work.
 */
public final class SharedExecutors {
    public static final Lazy<ScheduledExecutorService> BACKGROUND =
        new Lazy<>(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final Lazy<ScheduledExecutorService> LITE =
        new Lazy<>(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    public static final Lazy<ScheduledExecutorService> BLOCKING = new Lazy<>(() -> Executors.newScheduledThreadPool(4));

    private SharedExecutors() {
    }
}
