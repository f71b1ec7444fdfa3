/*
 * Supplies RecyclerView's DiffUtil with the sizes of two snapshots of publication preview items.
 * It decides identity by id and content by equals.
 */
package se.synenia.media.reader.screens.adapter;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import se.synenia.media.reader.screens.adapter.items.PublicationPreviewAdapterItem;

import androidx.recyclerview.widget.DiffUtil;

public class SearchArchiveDiffUtil extends DiffUtil.Callback {
    private final List<PublicationPreviewAdapterItem> oldItems;
    private final List<PublicationPreviewAdapterItem> newItems;

    /**
     * The new list comes first and the old one second. Swapping them at a call site reverses the
     * computed diff.
     */
    public SearchArchiveDiffUtil(List<PublicationPreviewAdapterItem> newItems,
                                 List<PublicationPreviewAdapterItem> oldItems) {
        super();
        // Shallow copies, so later changes to the caller's lists do not shift positions while the
        // diff runs.
        this.oldItems = new ArrayList<>(oldItems);
        this.newItems = new ArrayList<>(newItems);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Objects.equals also treats two null items as equal.
        return Objects.equals(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
    }

    //checks if two items have the same identity
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        PublicationPreviewAdapterItem oldItem = oldItems.get(oldItemPosition);
        PublicationPreviewAdapterItem newItem = newItems.get(newItemPosition);
        // The id is boxed to Long and compared by value, so only items with the same id count as
        // the same item.
        return Long.valueOf(oldItem.getId()).equals(newItem.getId());
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }
}
