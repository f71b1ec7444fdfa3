package se.synenia.media.reader.screens.adapter.items;

import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceReplicaItem;

/**
 * A search hit on a printed page in the archive list.
 */
public class SearchReplicaItem extends SearchResultItem<SearchSourceReplicaItem> implements CollapsibleTextItem {

    public SearchReplicaItem(SearchSourceReplicaItem item) {
        super(item);
    }

    @Override
    public long getId() {
        return (getItem().getIssueId() + "/page/" + getItem().getReplica().getPageNo()).hashCode();
    }
}
