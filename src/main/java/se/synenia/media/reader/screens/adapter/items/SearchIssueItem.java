/*
 * Wraps a data-source issue as an archive list item whose id is the hash of its issue identifier's
 * text, so two items for one issue share an id.
 */
package se.synenia.media.reader.screens.adapter.items;

import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceIssueItem;

/**
 * An issue in the archive list.
 */
public class SearchIssueItem extends SearchResultItem<SearchSourceIssueItem> {

    public SearchIssueItem(SearchSourceIssueItem item) {
        super(item);
    }

    @Override
    public long getId() {
        return (getItem().getIssueIdentifier().toString()).hashCode();
    }
}
