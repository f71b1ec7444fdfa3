/*
 * Shares one static scheduled executor with a single core thread made by PoolThreadFactory(4),
 * wrapped so that callers cannot reconfigure it.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public abstract class SchedulerHolder {
    public static final ScheduledExecutorService scheduler =
            Executors.unconfigurableScheduledExecutorService(
                    Executors.newScheduledThreadPool(
                            1, new PoolThreadFactory(4)
                        )
                );
}
