/*
 * Abstract holder of a Drawable, exposing its callback, its DrawableState and invalidation.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableHolder {
    public abstract void setCallback(Drawable.Callback callback);

    public abstract Drawable getDrawable();

    public abstract DrawableState getState();

    public abstract void invalidate();
}
