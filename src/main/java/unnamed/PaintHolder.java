package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * A platform paint (nativePaint) with the shader last set on it; colours are packed colour longs.
 */
public final class PaintHolder {
    public final Object nativePaint;
    public Object shader;

    public PaintHolder(Paint paint) {
        this.nativePaint = paint;
    }

    public void setColor(long color) {
        ((Paint) this.nativePaint).setColor(Color.toArgb(color));
    }

    public void setShader(Shader shader) {
        this.shader = shader;
        ((Paint) this.nativePaint).setShader(shader);
    }

    public void setAlpha(float alpha) {
        ((Paint) this.nativePaint).setAlpha(Math.round(alpha * 255.0f));
    }
}
