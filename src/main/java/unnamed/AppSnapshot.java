package unnamed;

/**
 * What the measurement worker knows of the app at one moment.
 */
public class AppSnapshot {
}
