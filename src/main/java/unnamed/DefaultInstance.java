/*
 * Shared single instance of this SingletonBase subclass, held in INSTANCE.
 */
package unnamed;

public final class DefaultInstance extends SingletonBase {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
