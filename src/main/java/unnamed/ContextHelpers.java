/*
 * Static helpers that read from a Context or Activity: a colour from the theme, a typeface from
 * the default family, and whether to show a permission rationale.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.app.ActivityCompat;

/**
 * Helpers for themes, typefaces and permissions.
 */
public final class ContextHelpers {
    private ContextHelpers() {
    }

    public static int resolveColorAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true follows attribute references to their final value, so data holds the
        // resolved value itself. The boolean that resolveAttribute returns is not checked.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static Typeface regularTypeface(Context context) {
        return typeface(context, FontWeight.REGULAR);
    }

    public static Typeface typeface(Context context, FontWeight weight) {
        // Only BOLD gives a bold style; any other weight, null included, maps to NORMAL.
        return Typeface.create(Typeface.DEFAULT, weight == FontWeight.BOLD ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static boolean shouldShowPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
