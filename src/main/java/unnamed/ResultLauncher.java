package unnamed;

/**
 * Launches the request that a result registry registered under one key (an activity result
 * launcher).
 */
public abstract class ResultLauncher {
    public abstract void launch(Object input);
}
