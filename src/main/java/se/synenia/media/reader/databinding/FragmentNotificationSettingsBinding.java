/*
 * Binds the fragment_notification_settings layout, whose root is itself a ComposeView with no
 * children to look up. bind only casts the given view, and no inflate method exists, so the caller
 * inflates the layout.
 */
package se.synenia.media.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

/**
 * The view binding of res/layout/fragment_notification_settings.xml, as view binding generates it.
 */
public final class FragmentNotificationSettingsBinding {

    @NonNull private final ComposeView rootView;

    private FragmentNotificationSettingsBinding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ComposeView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the view is not a ComposeView.
        return new FragmentNotificationSettingsBinding((ComposeView) rootView);
    }
}
