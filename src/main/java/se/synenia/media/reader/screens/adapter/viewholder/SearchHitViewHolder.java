/*
 * Fills the row that article and replica hits share: source line, headline, excerpt and thumbnail.
 * Subclasses call bindHit from their own bind. The caller decides whether the excerpt is expanded
 * and passes that in; a tap on the excerpt only calls the given callback and leaves any change of
 * state to it.
 */
package se.synenia.media.reader.screens.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.synenia.media.reader.databinding.ItemSearchHitBinding;
import se.synenia.media.reader.screens.adapter.PublicationPreviewAdapter;
import se.synenia.prenly.domain.model.Media;

/**
 * A row of a search hit: where it was found, its headline and its excerpt, shortened to
 * COLLAPSED_LINES until it is opened up.
 */
public abstract class SearchHitViewHolder extends RecyclerView.ViewHolder {

    private static final int COLLAPSED_LINES = 3;

    protected final ItemSearchHitBinding binding;

    protected SearchHitViewHolder(ItemSearchHitBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    protected void bindHit(String titleName, LocalDate date, String headline, String excerpt, Media media,
                           boolean expanded, Function0<Unit> onExcerptClicked) {
        binding.sourceText.setText(titleName + " · " + date);
        binding.headlineText.setText(headline);
        binding.excerptText.setText(excerpt);
        // Set on every bind, because a recycled row may still carry the other state.
        binding.excerptText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        // Replaced on each bind, so the tap reaches the callback of the hit now shown.
        binding.excerptText.setOnClickListener(view -> onExcerptClicked.invoke());
        PublicationPreviewAdapter.loadThumbnail(binding.thumbnailImage, media);
    }
}
