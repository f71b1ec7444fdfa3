/*
 * Brush that caches one Shader from the subclass's createShader together with the size it was
 * built for, rebuilding only when the size changes. applyTo sets the paint's color to black,
 * installs the cached shader and applies alpha, changing each paint property only when it differs.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

import kotlin.jvm.internal.Intrinsics;

public abstract class CachedShaderBrush extends BrushBase {
    public Shader shader;
    // Packed pair of NaN floats: no size cached yet.
    public long shaderSize = 9205357640488583168L;

    @Override
    public final void applyTo(float alpha, long size, PaintHolder paint) {
        Shader shader2 = this.shader;
        if (shader2 == null || !SizeUtils.same(this.shaderSize, size)) {
            // An unspecified size empties the cache, so the paint's shader is cleared below.
            if (SizeUtils.isUnspecified(size)) {
                shader2 = null;
                this.shader = null;
                this.shaderSize = 9205357640488583168L;
            } else {
                shader2 = createShader(size);
                this.shader = shader2;
                this.shaderSize = size;
            }
        }
        long currentColor = ColorConversions.fromArgb(((Paint) paint.nativePaint).getColor());
        long black = ColorValue.BLACK;
        if (!ColorValue.same(currentColor, black)) {
            paint.setColor(black);
        }
        if (!Intrinsics.areEqual((Shader) paint.shader, shader2)) {
            paint.setShader(shader2);
        }
        // The paint's 0..255 alpha is scaled to 0..1 before comparing, so 255 matches an alpha of
        // 1.0 and setAlpha is skipped.
        if (((Paint) paint.nativePaint).getAlpha() / 255.0f == alpha) {
            return;
        }
        paint.setAlpha(alpha);
    }

    public abstract Shader createShader(long size);
}
