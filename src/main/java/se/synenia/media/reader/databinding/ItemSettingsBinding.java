/*
 * Binds one settings row: a root LinearLayout with a status TextView and a text TextView.
 * FragmentSettingsBinding calls bind once for each of its rows, handing over that row's own view.
 * Each binding's lookups therefore stay inside its row, even though every row is searched for the
 * same status and text ids.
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
 * The view binding of res/layout/item_settings.xml, as view binding generates it.
 */
public final class ItemSettingsBinding {

    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView status;
    @NonNull public final TextView text;

    private ItemSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView status, @NonNull TextView text) {
        this.rootView = rootView;
        this.status = status;
        this.text = text;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached row whose root layout_ attributes are dropped, since no parent supplies
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_settings, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingsBinding bind(@NonNull View rootView) {
        return new ItemSettingsBinding((LinearLayout) rootView, rootView.findViewById(R.id.status),
                rootView.findViewById(R.id.text));
    }
}
