package unnamed;

/**
 * Launches the request that a result registry registered under one key (an activity result
 * launcher).
 */
public abstract class F2 {
    public abstract void a(Object input);
}
