package unnamed;

import com.google.firebase.components.ComponentContainer;

/**
 * The factories of Firebase's session components, merged into the app's classes. Firebase
 * Sessions registers and makes its own components, so these copies give none.
 */
public final class SessionsFactories {

    private SessionsFactories() {
    }

    public static Object a(ComponentContainer container) {
        return null;
    }

    public static Object b(ComponentContainer container) {
        return null;
    }

    public static Object c(ComponentContainer container) {
        return null;
    }

    public static Object d(ComponentContainer container) {
        return null;
    }

    public static Object e(ComponentContainer container) {
        return null;
    }

    public static Object f(ComponentContainer container) {
        return null;
    }
}
