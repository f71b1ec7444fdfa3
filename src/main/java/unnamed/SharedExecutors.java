package unnamed;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The shared executors that the merged Firebase component factories hand out: a for background
 * work, b for light work, c for blocking work.
 */
public final class SharedExecutors {
    public static final Lazy<ScheduledExecutorService> a =
        new Lazy<>(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final Lazy<ScheduledExecutorService> b =
        new Lazy<>(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    public static final Lazy<ScheduledExecutorService> c = new Lazy<>(() -> Executors.newScheduledThreadPool(4));

    private SharedExecutors() {
    }
}
