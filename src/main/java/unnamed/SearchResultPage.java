package unnamed;

import java.util.List;

import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceItem;

/**
 * One page of archive search results and the number of results in all.
 */
public class SearchResultPage {

    public final Integer count;
    public final List<SearchSourceItem> items;

    public SearchResultPage(Integer count, List<SearchSourceItem> items) {
        this.count = count;
        this.items = items;
    }
}
