package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.synenia.media.reader.R;

/**
 * The view binding of res/layout/fragment_web.xml, as view binding generates it.
 */
public final class FragmentWebBinding {

    @NonNull private final FrameLayout rootView;
    @NonNull public final WebView webView;

    private FragmentWebBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        webView = rootView.findViewById(R.id.web_view);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View rootView) {
        return new FragmentWebBinding((FrameLayout) rootView);
    }
}
