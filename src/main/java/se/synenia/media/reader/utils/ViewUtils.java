package se.synenia.media.reader.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public final class ViewUtils {

    /**
     * A measured width and height, in pixels.
     */
    public static final class Size {
        public int width;
        public int height;
    }

    private ViewUtils() {
    }

    /**
     * Makes the view measure and lay out again even when its size did not change.
     */
    public static void enforceReLayout(View view) {
        view.forceLayout();
        view.requestLayout();
    }

    public static float spToPx(double sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) sp, Resources.getSystem().getDisplayMetrics());
    }
}
