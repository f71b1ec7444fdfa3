/*
 * Holds a web screen's root LinearLayout with its WebView and back and forward buttons, which the
 * constructor finds by id as soon as bind passes it the root. inflate builds the layout against
 * the given parent without attaching it, adds it only when attachToParent is true, and then binds.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.synenia.media.reader.R;

/**
 * The view binding of res/layout/fragment_web.xml, as view binding generates it.
 */
public final class FragmentWebBinding {

    @NonNull private final LinearLayout rootView;
    @NonNull public final WebView webView;
    @NonNull public final LinearLayout browserNavigator;
    @NonNull public final Button navigateBack;
    @NonNull public final Button navigateForward;

    private FragmentWebBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Lookups search only the root's subtree and run once. A view id missing from the layout
        // leaves its field null.
        webView = rootView.findViewById(R.id.web_view);
        browserNavigator = rootView.findViewById(R.id.browser_navigator);
        navigateBack = rootView.findViewById(R.id.navigate_back);
        navigateForward = rootView.findViewById(R.id.navigate_forward);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View rootView) {
        return new FragmentWebBinding((LinearLayout) rootView);
    }
}
