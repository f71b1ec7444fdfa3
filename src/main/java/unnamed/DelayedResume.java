package unnamed;

/**
 * A delayed resume posted to a HandlerDispatcher's handler.
 */
public interface DelayedResume extends Runnable {
}
