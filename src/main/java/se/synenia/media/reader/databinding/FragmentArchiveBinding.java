/*
 * Binds the fragment_archive layout. inflate builds the tree, and bind casts the root to
 * LinearLayout and looks up the search field, the date, filter and login buttons, the message text
 * and the recycler view, which the constructor stores in that order. Only the three-argument
 * inflate exists.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import se.synenia.media.reader.R;

/**
 * View binding of layout/fragment_archive.xml, in the shape view binding generates.
 */
public final class FragmentArchiveBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final Button dateButton;

    @NonNull
    public final Button filterButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentArchiveBinding(@NonNull LinearLayout rootView, @NonNull EditText searchField, @NonNull Button dateButton, @NonNull Button filterButton, @NonNull TextView messageText, @NonNull Button loginButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchField = searchField;
        this.dateButton = dateButton;
        this.filterButton = filterButton;
        this.messageText = messageText;
        this.loginButton = loginButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A false attach flag to the inflater keeps the result the layout's root, so the cast in
        // bind holds. When attachToParent is true, the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_archive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentArchiveBinding bind(@NonNull View rootView) {
        // The order of these lookups must match the constructor's parameters. dateButton,
        // filterButton and loginButton share the type Button, so swapping two of them would still
        // compile and bind the wrong views.
        return new FragmentArchiveBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.search_field),
                rootView.findViewById(R.id.date_button),
                rootView.findViewById(R.id.filter_button),
                rootView.findViewById(R.id.message_text),
                rootView.findViewById(R.id.login_button),
                rootView.findViewById(R.id.recycler_view));
    }
}
