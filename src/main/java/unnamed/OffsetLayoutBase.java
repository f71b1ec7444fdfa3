/*
 * Keeps a packed origin and size, and recomputes the clamped offsets and the half-delta whenever
 * either one actually changes. Subclasses supply drawing and measuring.
 */
package unnamed;

import androidx.compose.ui.layout.AlignmentLine;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public abstract class OffsetLayoutBase {
    /**
     * Packs x into the high 32 bits and y into the low 32 bits, which is how the getters read it
     * back.
     */
    public long origin = 0;
    public long size = SizeDefaults.DEFAULT;
    public long halfDelta = 0;

    public int offsetX;
    public int offsetY;

    public abstract void drawTo(long screenWidth, float windowToScreenMultiplier, Function1 canvas);

    public abstract int measure(AlignmentLine timestamp);

    public Object getExtra() {
        return null;
    }

    public int getOriginX() {
        return (int) (this.origin >> 32);
    }

    public int getOriginY() {
        return (int) (this.origin & 0xffffffffL);
    }

    // Clamps the origin into the size limits and stores half of the clamping shift, packed as two ints
    public final void recalculate() {
        this.offsetX = RangesKt.coerceIn(
            (int) (this.origin >> 32),
            SizeLimits.minWidth(size),
            SizeLimits.maxWidth(size)
        );
        this.offsetY = RangesKt.coerceIn(
            (int) (this.origin & 0xffffffffL),
            SizeLimits.minHeight(size),
            SizeLimits.maxHeight(size)
        );
        // Integer division truncates toward zero: an origin x of 10 clamped to a max of 4 gives
        // offsetX 4 and a half-shift of -3. Masking the y half keeps a negative value from
        // spilling into x.
        this.halfDelta = (long) ((this.offsetX - (int) (this.origin >> 32)) / 2) << 32 |
            0xffffffffL & (long) ((this.offsetY - (int) (this.origin & 0xffffffffL)) / 2);
    }

    public final void setOrigin(long value) {
        // Equal values skip the recalculation. Assigning origin or size directly bypasses these
        // setters, so the offsets update only through them.
        if (this.origin != value) {
            this.origin = value;
            recalculate();
        }
    }

    public final void setSize(long value) {
        if (!SizeLimits.same(this.size, value)) {
            this.size = value;
            recalculate();
        }
    }
}
