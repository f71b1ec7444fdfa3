package unnamed;

/**
 * A queue of pending deltas.
 */
public interface DeltaQueue {
    PendingDelta poll();
}
