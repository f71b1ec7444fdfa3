/*
 * Draws a list of runs into a RunPainter scope in a style chosen by mode. Mode 1 walks each run's
 * items and draws each item at its stored position, which may be mirrored, combined with the run's
 * base offset. Mode 0 and any other mode draw each run whole at a zero offset, through drawRun and
 * drawRunOrigin respectively.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LayoutRunsDrawer extends Lambda implements Function1 {
    public final int mode;
    /**
     * The element type depends on mode: OffsetLayoutBase for mode 0 and other values, and RunInfo
     * for mode 1.
     */
    public final ArrayList runs;

    public LayoutRunsDrawer(int mode, ArrayList runs) {
        super(1);
        this.mode = mode;
        this.runs = runs;
    }

    @Override
    public final Object invoke(Object scopeObj) {
        switch (mode) {
            case 0:
                RunPainter scope = (RunPainter) scopeObj;
                ArrayList runs = this.runs;
                for (int i = 0, j = runs.size(); i < j; i++) {
                    OffsetLayoutBase run = (OffsetLayoutBase) runs.get(i);
                    RunPainter.drawRun(
                            scope, run, 0, 0);
                }
                return Unit.INSTANCE;
            case 1:
                RunPainter scope2 = (RunPainter) scopeObj;
                ArrayList runs2 = this.runs;
                for (int index = 0, limit = runs2.size(); index < limit; index++) {
                    RunInfo run = (RunInfo) runs2.get(index);
                    // Integer.MIN_VALUE marks a run whose position has not been set yet, so a run
                    // must be positioned before it is drawn.
                    if (run.position == Integer.MIN_VALUE) {
                        Checks.fail("position() should be called first");
                    }
                    List items = run.items;
                    int itemCount = items.size();
                    for (int j = 0; j < itemCount; j++) {
                        OffsetLayoutBase item = (OffsetLayoutBase) items.get(j);
                        // Packs the first coordinate into the high 32 bits and the second into the
                        // low 32 bits; for example, 3 and 5 give 0x0000000300000005. The mask
                        // stops a negative second coordinate from filling the high half.
                        long packed = (long) (run.positions[2 * j])
                                << 32 | run.positions[2 * j + 1]
                                & 4294967295L;
                        // For a non-reversed run the first coordinate becomes position minus that
                        // coordinate minus offsetX, so position 100, coordinate 10 and offsetX 20
                        // give 70. A reversed run keeps the first coordinate and flips the second
                        // using offsetY instead.
                        if (run.mirrored) {
                            // Mirror the packed offset against run.position.
                            int x;
                            if (run.reversed) {
                                x = (int) (packed >> 32);
                            } else {
                                x = run.position - (int) (packed >> 32) - (run.reversed ? item.offsetY : item.offsetX);
                            }
                            packed = (run.reversed
                                    ? run.position - (int) (packed & 4294967295L) - (run.reversed ? item.offsetY : item.offsetX)
                                    : (int) (packed & 4294967295L))
                                    & 4294967295L | (long) x << 32;
                        }
                        // Combines the packed position with the run's base offset through
                        // PackedMath before drawing.
                        long value = PackedMath.combine(packed, run.baseOffset);
                        if (run.reversed) {
                            RunPainter.drawRunBackward(scope2, item, value);
                        } else {
                            RunPainter.drawRunForward(scope2, item, value);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                RunPainter scope3 = (RunPainter) scopeObj;
                ArrayList runs3 = this.runs;
                for (int i = 0, j = runs3.size(); i < j; i++) {
                    OffsetLayoutBase run = (OffsetLayoutBase) runs3.get(i);
                    RunPainter.drawRunOrigin(
                            scope3, run, 0, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
