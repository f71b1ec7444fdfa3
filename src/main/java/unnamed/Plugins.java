package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Makes the format that a content converter uses.
 */
public final class Plugins {
    private Plugins() {
    }

    public static LazyBridge create(JsonHolder holder, Function1 setup) {
        return new LazyBridge(holder, setup);
    }
}
