/*
 * Binds the fragment_instructions layout. bind casts the root to FrameLayout and finds the view
 * under compose_view, and the one-argument inflate gives a detached tree.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import se.synenia.media.reader.R;

/**
 * The view binding of res/layout/fragment_instructions.xml, as view binding generates it.
 */
public final class FragmentInstructionsBinding {

    @NonNull private final FrameLayout rootView;
    @NonNull public final ComposeView composeView;

    private FragmentInstructionsBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstructionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Attaching is done by hand after inflating so that bind always receives the layout's
        // root. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInstructionsBinding bind(@NonNull View rootView) {
        // The compose view is looked up by id, so it is null if the layout lacks compose_view. A
        // root that is not a FrameLayout throws ClassCastException.
        return new FragmentInstructionsBinding((FrameLayout) rootView, rootView.findViewById(R.id.compose_view));
    }
}
