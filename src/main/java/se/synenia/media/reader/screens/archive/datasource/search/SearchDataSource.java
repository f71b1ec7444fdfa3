/*
 * Feeds archive search results to the paging base class one page at a time. For a given offset it
 * asks the injected SearchDataApi for the rows, then passes either the result or any thrown
 * failure to the page callback.
 */
package se.synenia.media.reader.screens.archive.datasource.search;

import java.util.ArrayList;
import java.util.List;

import se.synenia.media.reader.issuemanager.query.SearchQuery;
import se.synenia.media.reader.screens.archive.datasource.PagingDataSource;
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceItem;
import se.synenia.media.reader.screens.archive.datasource.search.api.SearchDataApi;

import unnamed.SearchResultPage;

public class SearchDataSource extends PagingDataSource<SearchSourceItem> {

    /**
     * The page size used when the two-argument constructor is called.
     */
    private static final int PAGE_SIZE = 30;
    private static final String TAG = "SearchDataSource";

    private final SearchDataApi api;
    private final SearchQuery query;

    public SearchDataSource(SearchDataApi api, SearchQuery query) {
        this(api, query, PAGE_SIZE);
    }

    @Override
    public void loadPage(int offset, LoadPageCallback<SearchSourceItem> pageCallback) {
        try {
            SearchResultPage page = api.loadResults(query, offset, pageSize);
            // A missing count becomes 0 and a missing item list becomes an empty one, so the
            // callback never receives null. A count of -1 from the API is passed on unchanged.
            int count = (page.count != null) ? page.count : 0;
            List<SearchSourceItem> items = (page.items != null) ? page.items : new ArrayList<>();
            pageCallback.onResult(count, items);
        } catch (Throwable e) {
            pageCallback.onError(e);
        }
    }

    @Override
    public long requestId() {
        return this.hashCode();
    }

    public SearchDataSource(SearchDataApi api, SearchQuery query, int pageSize) {
        super(pageSize);
        this.query = query;
        this.api = api;
    }
}
