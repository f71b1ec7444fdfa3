package unnamed;

/**
 * Handed the session's job when it is created.
 */
public interface SessionCallback {
    void onSessionJob(SessionJob job);
}
