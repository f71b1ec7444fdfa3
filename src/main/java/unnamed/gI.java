package unnamed;

/**
 * Owner of a queue of pending deltas (f); g(node) records the delta taken last.
 */
public final class gI {
    public final El f;
    public Bu0 taken;

    public gI(El queue) {
        this.f = queue;
    }

    /**
     * The next pending delta of the queue, or null when there is none.
     */
    public static Bu0 f(El queue) {
        return queue.poll();
    }

    public void g(Bu0 node) {
        this.taken = node;
    }
}
