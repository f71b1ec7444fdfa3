package unnamed;

/**
 * Base of classes that exist as one shared instance.
 */
public abstract class SingletonBase {
}
