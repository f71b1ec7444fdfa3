/*
 * Binds a root LinearLayout with three TextViews: noInternetText, retryInstructionsText and
 * retryText. The one-argument inflate calls the three-argument one with no parent and no
 * attaching. That one inflates, attaches when asked, and binds, where the children are found by id
 * inside the root.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.synenia.media.reader.R;

/**
 * The view binding of res/layout/view_no_app_config.xml, as view binding generates it.
 */
public final class ViewNoAppConfigBinding {

    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView noInternetText;
    @NonNull public final TextView retryInstructionsText;
    @NonNull public final TextView retryText;

    private ViewNoAppConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView noInternetText,
                                   @NonNull TextView retryInstructionsText, @NonNull TextView retryText) {
        this.rootView = rootView;
        this.noInternetText = noInternetText;
        this.retryInstructionsText = retryInstructionsText;
        this.retryText = retryText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNoAppConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params, so its XML layout_ attributes have no
        // effect until a parent adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNoAppConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_no_app_config, parent, false);
        if (attachToParent) {
            // Only reached with attachToParent true, which then needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNoAppConfigBinding bind(@NonNull View rootView) {
        // A root of any type other than LinearLayout makes the cast throw ClassCastException.
        return new ViewNoAppConfigBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.no_internet_text),
                rootView.findViewById(R.id.retry_instructions_text),
                rootView.findViewById(R.id.retry_text));
    }
}
