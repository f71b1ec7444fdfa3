package unnamed;

/**
 * Receives the scroll limit and progress events that give scroll feedback.
 */
public interface ScrollFeedbackListener {
    void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart);

    void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels);
}
