package unnamed;

/**
 * The job a SessionInitializer creates once per session.
 */
public final class SessionJob {
}
