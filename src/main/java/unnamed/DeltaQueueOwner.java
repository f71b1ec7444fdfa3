package unnamed;

/**
 * Owner of a queue of pending deltas (queue); setTaken(node) records the delta taken last.
 */
public final class DeltaQueueOwner {
    public final DeltaQueue queue;
    public PendingDelta taken;

    public DeltaQueueOwner(DeltaQueue queue) {
        this.queue = queue;
    }

    /**
     * The next pending delta of the queue, or null when there is none.
     */
    public static PendingDelta poll(DeltaQueue queue) {
        return queue.poll();
    }

    public void setTaken(PendingDelta node) {
        this.taken = node;
    }
}
