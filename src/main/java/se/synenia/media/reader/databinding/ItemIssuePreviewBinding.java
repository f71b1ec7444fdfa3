/*
 * Binds one issue preview: a root LinearLayout with a thumbnail ImageView and name and date
 * TextViews. inflate creates the layout, then bind finds the three children by id inside the root
 * and hands them to the constructor, which only stores them.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.synenia.media.reader.R;

/**
 * View binding of layout/item_issue_preview.xml, in the shape view binding generates.
 */
public final class ItemIssuePreviewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    private ItemIssuePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView thumbnailImage, @NonNull TextView nameText, @NonNull TextView dateText) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
        this.nameText = nameText;
        this.dateText = dateText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIssuePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params that fit
        // that parent while leaving it detached. This lets a caller that adds views itself pass
        // false.
        View root = inflater.inflate(R.layout.item_issue_preview, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIssuePreviewBinding bind(@NonNull View rootView) {
        return new ItemIssuePreviewBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.thumbnail_image),
                rootView.findViewById(R.id.name_text),
                rootView.findViewById(R.id.date_text));
    }
}
