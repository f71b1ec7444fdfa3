package se.synenia.media.reader.screens.adapter.items;

import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceArticleItem;

/**
 * A search hit on an article in the archive list.
 */
public class SearchArticleItem extends SearchResultItem<SearchSourceArticleItem> implements CollapsibleTextItem {

    public SearchArticleItem(SearchSourceArticleItem item) {
        super(item);
    }

    @Override
    public long getId() {
        return (getItem().getIssueId() + "/article/" + getItem().getArticleId()).hashCode();
    }
}
