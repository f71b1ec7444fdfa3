/*
 * Contract for the backing implementation of a Compose graphics layer. It covers transform
 * properties such as alpha, scale, rotation and translation; clipping and outline; blend and
 * compositing settings; and a recorded display list with its invalidate, discard and release
 * lifecycle. Some properties have only a getter or only a setter here.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

import androidx.compose.ui.graphics.RenderEffect;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function1;

public interface GraphicsLayerImpl {

    /**
     * One shared callbacks instance exposed to every implementer.
     */
    public static final SharedCallbacks DEFAULTS = SharedCallbacks.GRAPHICS_LAYER;

    float getAlpha();

    float getCameraDistance();

    void setClip(boolean clip);

    float getRotationX();

    void setBlendMode(int blendMode);

    void setTransformOrigin(long transformOrigin);

    Matrix calculateMatrix();

    boolean hasDisplayList();

    float getRotationY();

    float getRotationZ();

    int getCompositingStrategy();

    float getScaleX();

    void setAlpha(float alpha);

    void setOutline(Outline outline, long size);

    float getScaleY();

    void setRotationX(float rotationX);

    void setRotationY(float rotationY);

    void discardDisplayList();

    void setRotationZ(float rotationZ);

    boolean isInvalidated();

    void invalidate();

    void setScaleX(float scaleX);

    void release();

    void setScaleY(float scaleY);

    void reset();

    void setTranslationY(float translationY);

    void setRenderEffect(RenderEffect renderEffect);

    int getBlendMode();

    void record(Density density, LayoutDirection layoutDirection, GraphicsLayer layer, Function1 block);

    void setPosition(int x, int y, long size);

    float getTranslationX();

    float getTranslationY();

    void setAmbientShadowColor(long color);

    /**
     * Size, transform origin and shadow colors are each passed as a single long value.
     */
    long getSize();

    float getPivotY();

    long getLayerId();

    void setSpotShadowColor(long color);
}
