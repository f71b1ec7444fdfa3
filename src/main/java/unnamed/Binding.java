package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A binding of a scope: makes its instance with its factory and injects it with the scope.
 */
public interface Binding {
    Object getKey();

    Object create(Function1 factory);

    void inject(Object instance, Scope scope);
}
