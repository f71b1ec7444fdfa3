package se.synenia.media.reader.utils;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Makes the view measure and lay out again even when its size did not change.
     */
    public static void enforeReLayout(View view) {
        view.forceLayout();
        view.requestLayout();
    }
}
