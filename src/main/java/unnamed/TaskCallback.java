package unnamed;

/**
 * Told when a load ends (onEnd) or otherwise (onBegin).
 */
public interface TaskCallback {
    void onBegin();

    void onEnd();
}
