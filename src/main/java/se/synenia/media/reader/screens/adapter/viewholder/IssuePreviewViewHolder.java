/*
 * Fills a cover row for an issue found in the archive and sends a tap on it to the
 * ItemClickListener's issue method. The name and thumbnail come from the issue itself, while the
 * title name and publication date come from the search item that wraps it.
 */
package se.synenia.media.reader.screens.adapter.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import se.synenia.media.reader.databinding.ItemIssuePreviewBinding;
import se.synenia.media.reader.screens.adapter.PublicationPreviewAdapter;
import se.synenia.media.reader.screens.adapter.items.SearchIssueItem;
import se.synenia.media.reader.screens.adapter.viewholder.listeners.ItemClickListener;
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceIssueItem;

/**
 * An issue's cover with its name, title and date.
 */
public class IssuePreviewViewHolder extends RecyclerView.ViewHolder {

    private final ItemIssuePreviewBinding binding;

    public IssuePreviewViewHolder(ItemIssuePreviewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(SearchIssueItem item, ItemClickListener listener) {
        SearchSourceIssueItem issue = item.getItem();
        binding.nameText.setText(issue.getIssue().getName());
        // Title name and date are joined by a middle dot, with the date in its own string form.
        binding.dateText.setText(issue.getTitleName() + " · " + issue.getIssuePublicationDate());
        PublicationPreviewAdapter.loadThumbnail(binding.thumbnailImage, issue.getIssue().getThumbnail());
        // Replaced on each bind, so a reused row opens the issue it now shows.
        itemView.setOnClickListener(view -> listener.onIssueClicked(item));
    }
}
