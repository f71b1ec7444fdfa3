package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A JSON format, with the setup applied to it on first use.
 */
public class LazyBridge {
    public final JsonHolder holder;
    public final Function1 setup;

    public LazyBridge(JsonHolder holder, Function1 setup) {
        this.holder = holder;
        this.setup = setup;
    }
}
