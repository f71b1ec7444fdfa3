package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Defaults shared by the graphics layers: the draw block a layer records when given none.
 */
public final class SharedCallbacks {
    public static final SharedCallbacks GRAPHICS_LAYER = new SharedCallbacks(scope -> Unit.INSTANCE);

    public final Function1<Object, Unit> drawBlock;

    public SharedCallbacks(Function1<Object, Unit> drawBlock) {
        this.drawBlock = drawBlock;
    }
}
