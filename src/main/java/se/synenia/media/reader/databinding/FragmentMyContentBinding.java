/*
 * Binds the fragment_my_content layout. bind casts the root to LinearLayout and finds the tab
 * layout, the message text and the recycler view, and the constructor stores them. Only the
 * three-argument inflate exists.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import se.synenia.media.reader.R;

/**
 * View binding of layout/fragment_my_content.xml, in the shape view binding generates.
 */
public final class FragmentMyContentBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentMyContentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull TextView messageText, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.messageText = messageText;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent serves only for layout params, and the root is added by hand below. That step
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_my_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyContentBinding bind(@NonNull View rootView) {
        // The lookups follow the constructor's parameter order. Each returns null for an id the
        // layout lacks, which @NonNull does not prevent at runtime.
        return new FragmentMyContentBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tab_layout),
                rootView.findViewById(R.id.message_text),
                rootView.findViewById(R.id.recycler_view));
    }
}
