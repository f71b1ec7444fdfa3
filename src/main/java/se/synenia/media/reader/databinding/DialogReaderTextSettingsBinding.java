/*
 * Binds the dialog_reader_text_settings layout. inflate always inflates without a parent, and bind
 * casts the root to LinearLayout, whose constructor finds the text size label and the larger and
 * smaller buttons.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import se.synenia.media.reader.R;

/**
 * The view binding of res/layout/dialog_reader_text_settings.xml, as view binding generates it.
 */
public final class DialogReaderTextSettingsBinding {

    @NonNull private final LinearLayout rootView;
    @NonNull public final Button textLargerButton;
    @NonNull public final TextView textSizeLabel;
    @NonNull public final Button textSmallerButton;

    private DialogReaderTextSettingsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        textLargerButton = rootView.findViewById(R.id.text_larger_button);
        textSizeLabel = rootView.findViewById(R.id.text_size_label);
        textSmallerButton = rootView.findViewById(R.id.text_smaller_button);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReaderTextSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has none to build layout params from, so the root's layout
        // attributes are not turned into LayoutParams and whoever adds getRoot supplies them. No
        // overload takes a parent.
        return bind(inflater.inflate(R.layout.dialog_reader_text_settings, null, false));
    }

    @NonNull
    public static DialogReaderTextSettingsBinding bind(@NonNull View rootView) {
        return new DialogReaderTextSettingsBinding((LinearLayout) rootView);
    }
}
