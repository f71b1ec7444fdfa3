/*
 * Binds the activity_splash layout. bind casts the root to FrameLayout, finds the progress
 * indicator, and wraps the included no_app_config_view in its own ViewNoAppConfigBinding, so
 * callers reach that part's views through noAppConfigView.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.synenia.media.reader.R;

/**
 * The view binding of res/layout/activity_splash.xml, as view binding generates it.
 */
public final class ActivitySplashBinding {

    @NonNull private final FrameLayout rootView;
    @NonNull public final ViewNoAppConfigBinding noAppConfigView;
    @NonNull public final ProgressBar progressIndicator;

    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ViewNoAppConfigBinding noAppConfigView,
                                  @NonNull ProgressBar progressIndicator) {
        this.rootView = rootView;
        this.noAppConfigView = noAppConfigView;
        this.progressIndicator = progressIndicator;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // This passes a null parent and false, so the tree stays detached until the caller adds
        // getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The nested binding is made eagerly here from the view found under no_app_config_view. If
        // the layout lacks that id, a null view is what reaches ViewNoAppConfigBinding.bind.
        return new ActivitySplashBinding((FrameLayout) rootView,
                ViewNoAppConfigBinding.bind(rootView.findViewById(R.id.no_app_config_view)),
                rootView.findViewById(R.id.progress_indicator));
    }
}
