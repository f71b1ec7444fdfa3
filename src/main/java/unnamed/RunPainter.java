/*
 * Places a layout at a packed x,y offset shifted by its halfDelta. The forward path first mirrors
 * x in a right-to-left parent; the backward path draws at the position it is given.
 */
package unnamed;

/**
 * Places measured layouts in their parent. Forward placement mirrors x in a right-to-left parent.
 */
public abstract class RunPainter {
    public abstract int getParentWidth();

    public abstract boolean isRightToLeft();

    public static void drawRun(RunPainter scope, OffsetLayoutBase run, int x, int y) {
        drawRunBackward(scope, run, PackedMath.pack(x, y));
    }

    public static void drawRunOrigin(RunPainter scope, OffsetLayoutBase run, int x, int y) {
        drawRunForward(scope, run, PackedMath.pack(x, y));
    }

    public static void drawRunBackward(RunPainter scope, OffsetLayoutBase run, long position) {
        run.drawTo(PackedMath.combine(position, run.halfDelta), 0.0f, null);
    }

    public static void drawRunForward(RunPainter scope, OffsetLayoutBase run, long position) {
        if (scope.isRightToLeft()) {
            // E.g. parent width 300, offsetX 40 and x 10 give 300 - 40 - 10 = 250, while y is
            // taken from the low 32 bits.
            int x = scope.getParentWidth() - run.offsetX - (int) (position >> 32);
            position = PackedMath.pack(x, (int) position);
        }
        drawRunBackward(scope, run, position);
    }
}
