package se.synenia.media.reader.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts sizes to pixels.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static float spToPx(double sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (float) sp, Resources.getSystem().getDisplayMetrics());
    }
}
