/*
 * Binds the activity_notification_settings layout, whose root FrameLayout also serves as the
 * container field. inflate builds the tree and bind wraps its root.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.synenia.media.reader.R;

/**
 * The view binding of res/layout/activity_notification_settings.xml, as view binding generates it.
 */
public final class ActivityNotificationSettingsBinding {

    @NonNull private final FrameLayout rootView;
    @NonNull public final FrameLayout container;

    private ActivityNotificationSettingsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's root rather than the parent,
        // which bind needs. A true attachToParent then adds it by hand and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
        // The same root view fills both fields, so container and getRoot always return one object.
        // A root that is not a FrameLayout makes the cast throw ClassCastException.
        return new ActivityNotificationSettingsBinding((FrameLayout) rootView, (FrameLayout) rootView);
    }
}
