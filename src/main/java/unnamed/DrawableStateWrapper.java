/*
 * A drawable constant state that wraps another one and hands out its new drawables inside Glide's
 * FixedSizeDrawable, using the stored intrinsic width and height. Both newDrawable overloads
 * delegate to the wrapped state, passing Resources on when given, so every copy gets the same
 * fixed size.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.FixedSizeDrawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState delegate;

    public final int intrinsicWidth;

    public final int intrinsicHeight;

    public DrawableStateWrapper(Drawable.ConstantState delegate, int intrinsicWidth, int intrinsicHeight) {
        this.delegate = delegate;
        this.intrinsicWidth = intrinsicWidth;
        this.intrinsicHeight = intrinsicHeight;
    }

    /**
     * Reports no configuration changes, whatever the wrapped state reports.
     */
    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        return new FixedSizeDrawable(this.delegate.newDrawable(), this.intrinsicWidth, this.intrinsicHeight);
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        return new FixedSizeDrawable(this.delegate.newDrawable(resources), this.intrinsicWidth, this.intrinsicHeight);
    }
}
