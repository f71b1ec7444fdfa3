/*
 * Binds one search hit: a root LinearLayout holding a thumbnail ImageView and source, headline and
 * excerpt TextViews. bind looks the four children up by id inside the given root and passes them
 * to the constructor. inflate builds the layout first and may attach it.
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
 * View binding of layout/item_search_hit.xml, in the shape view binding generates.
 */
public final class ItemSearchHitBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final TextView sourceText;

    @NonNull
    public final TextView headlineText;

    @NonNull
    public final TextView excerptText;

    private ItemSearchHitBinding(@NonNull LinearLayout rootView, @NonNull ImageView thumbnailImage, @NonNull TextView sourceText, @NonNull TextView headlineText, @NonNull TextView excerptText) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
        this.sourceText = sourceText;
        this.headlineText = headlineText;
        this.excerptText = excerptText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params here. The view joins parent only in the next
        // step, when attachToParent is true, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search_hit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHitBinding bind(@NonNull View rootView) {
        // Three TextViews share a type, so swapping arguments here compiles yet binds the wrong
        // views. A root that is not a LinearLayout throws ClassCastException.
        return new ItemSearchHitBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.thumbnail_image),
                rootView.findViewById(R.id.source_text),
                rootView.findViewById(R.id.headline_text),
                rootView.findViewById(R.id.excerpt_text));
    }
}
