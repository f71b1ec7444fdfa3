/*
 * Binds the dialog_title_filter layout. bind casts the root to LinearLayout and finds the title
 * list and the apply button, and the constructor stores them. Only the three-argument inflate
 * exists.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.synenia.media.reader.R;

/**
 * View binding of layout/dialog_title_filter.xml, in the shape view binding generates.
 */
public final class DialogTitleFilterBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout titleList;

    @NonNull
    public final Button applyButton;

    private DialogTitleFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleList, @NonNull Button applyButton) {
        this.rootView = rootView;
        this.titleList = titleList;
        this.applyButton = applyButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTitleFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view the layout's own root, which
        // bind needs for its LinearLayout cast. attachToParent true then adds it by hand and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.dialog_title_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTitleFilterBinding bind(@NonNull View rootView) {
        return new DialogTitleFilterBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.title_list),
                rootView.findViewById(R.id.apply_button));
    }
}
