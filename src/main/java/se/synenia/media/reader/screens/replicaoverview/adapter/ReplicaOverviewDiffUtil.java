/*
 * Tells RecyclerView's DiffUtil how two snapshots of overview items relate, so an adapter can
 * dispatch minimal updates. The constructor copies both lists, so later changes to the callers'
 * lists do not affect a diff in progress. DiffUtil decides identity with areItemsTheSame, and asks
 * areContentsTheSame only for pairs that pass it, to learn whether a rebind is needed. A first
 * page and a spread are never treated as the same item.
 */
package se.synenia.media.reader.screens.replicaoverview.adapter;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import se.synenia.media.reader.screens.replicaoverview.adapter.items.FirstPageItem;
import se.synenia.media.reader.screens.replicaoverview.adapter.items.OverviewItem;
import se.synenia.media.reader.screens.replicaoverview.adapter.items.SpreadItem;

import androidx.recyclerview.widget.DiffUtil;

public class ReplicaOverviewDiffUtil extends DiffUtil.Callback {

    private final List<OverviewItem> oldItems;
    private final List<OverviewItem> newItems;

    /**
     * The new list comes first and the old list second; passing them the other way round would
     * make the diff run in reverse.
     */
    public ReplicaOverviewDiffUtil(List<OverviewItem> newItems, List<OverviewItem> oldItems) {
        this.oldItems = new ArrayList<>(oldItems);
        this.newItems = new ArrayList<>(newItems);
    }
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        OverviewItem oldItem = oldItems.get(oldItemPosition);
        OverviewItem newItem = newItems.get(newItemPosition);

        // A first page keeps its contents when issue, page number, the very same image instance
        // (compared with ==), expansion, title visibility and loading state all match; selection,
        // name, bookmark and part name are not compared, so a change only in those reports no
        // content change.
        if (oldItem instanceof FirstPageItem && newItem instanceof FirstPageItem) {
            FirstPageItem oldPageItem = (FirstPageItem) oldItem;
            FirstPageItem newPageItem = (FirstPageItem) newItem;

            return oldPageItem.getIssueIdentifier().equals(newPageItem.getIssueIdentifier())
                && oldPageItem.getPageNumber() == newPageItem.getPageNumber()
                && oldPageItem.getImage() == newPageItem.getImage()
                && oldPageItem.isExpanded() == newPageItem.isExpanded()
                && oldPageItem.showTitle() == newPageItem.showTitle()
                && oldPageItem.isLoading() == newPageItem.isLoading();
        }

        if (oldItem instanceof SpreadItem && newItem instanceof SpreadItem) {
            SpreadItem oldSpreadItem = (SpreadItem) oldItem;
            SpreadItem newSpreadItem = (SpreadItem) newItem;

            // Spread media are compared with Objects.equals, so either side may be null; both page
            // numbers and the loading state must also match.
            return oldSpreadItem.getLeftPageNumber() == newSpreadItem.getLeftPageNumber()
                && oldSpreadItem.getRightPageNumber() == newSpreadItem.getRightPageNumber()
                && Objects.equals(oldSpreadItem.getLeftMedia(), newSpreadItem.getLeftMedia())
                && Objects.equals(oldSpreadItem.getRightMedia(), newSpreadItem.getRightMedia())
                && oldSpreadItem.isLoading() == newSpreadItem.isLoading();
        }

        // Mixed types, or any other OverviewItem type, count as different contents.
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        OverviewItem oldItem = oldItems.get(oldItemPosition);
        OverviewItem newItem = newItems.get(newItemPosition);

        if (oldItem instanceof FirstPageItem && newItem instanceof FirstPageItem) {
            FirstPageItem oldPageItem = (FirstPageItem) oldItem;
            FirstPageItem newPageItem = (FirstPageItem) newItem;

            // A first page keeps its identity across lists by issue and page number, so toggling
            // expansion or loading is reported as a change of the same item rather than a removal
            // plus an insertion.
            return oldPageItem.getIssueIdentifier().equals(newPageItem.getIssueIdentifier())
                && oldPageItem.getPageNumber() == newPageItem.getPageNumber();
        }

        if (oldItem instanceof SpreadItem && newItem instanceof SpreadItem) {
            SpreadItem oldSpreadItem = (SpreadItem) oldItem;
            SpreadItem newSpreadItem = (SpreadItem) newItem;

            // Spreads are identified by issue and spread id, not by their page numbers.
            return oldSpreadItem.getIssueIdentifier().equals(newSpreadItem.getIssueIdentifier())
                && oldSpreadItem.getSpreadId() == newSpreadItem.getSpreadId();
        }

        return false;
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
