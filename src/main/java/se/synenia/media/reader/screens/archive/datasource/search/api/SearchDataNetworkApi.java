/*
 * Answers page requests by calling the issue manager's archive search and turning each returned
 * entry into an article or replica list item. The type string of each entry picks the factory
 * method, and createArticleItem and createReplicaItem copy the entry's fields into the matching
 * item constructor. Errors from the search are rethrown, so SearchDataSource can report them
 * through its callback.
 */
package se.synenia.media.reader.screens.archive.datasource.search.api;

import java.util.ArrayList;
import java.util.List;

import se.synenia.media.reader.issuemanager.PrenlyIssueManager;
import se.synenia.media.reader.issuemanager.query.SearchQuery;
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceArticleItem;
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceItem;
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceReplicaItem;
import se.synenia.prenly.domain.model.archive.ArchiveSearchEntry;
import se.synenia.prenly.domain.model.archive.ArchiveSearchResult;
import se.synenia.prenly.domain.model.net.DataResult;

import unnamed.SearchResultPage;

public class SearchDataNetworkApi implements SearchDataApi {

    private final PrenlyIssueManager issueManager;

    private SearchSourceArticleItem createArticleItem(ArchiveSearchEntry entry) {
        return new SearchSourceArticleItem(entry.getIssue(), entry.getArticle(), entry.getTitle(),
                entry.getMedia(), entry.getExcerpt(), entry.getHeadline(), entry.getSection());
    }

    private SearchSourceReplicaItem createReplicaItem(ArchiveSearchEntry entry) {
        return new SearchSourceReplicaItem(entry.getIssue(), entry.getReplica(), entry.getTitle(),
                entry.getMedia(), entry.getExcerpt(), entry.getHeadline(), entry.getSection(),
                entry.getHitBoxes());
    }

    public SearchDataNetworkApi(PrenlyIssueManager issueManager) {
        this.issueManager = issueManager;
    }

    @Override
    public SearchResultPage loadResults(SearchQuery searchQuery, int offset, int pageSize)
            throws Throwable {
        // When no titles are enabled, the search is skipped entirely and an empty page with a
        // count of 0 is returned.
        if (searchQuery.getEnabledTitles().isEmpty()) {
            return new SearchResultPage(0, new ArrayList<>());
        }

        DataResult<ArchiveSearchResult> dataResult =
                issueManager.searchArchiveItems(searchQuery, offset, pageSize);
        // A result that carries an error is thrown before its data is read.
        if (dataResult.error != null)
            throw dataResult.error;

        ArchiveSearchResult data = dataResult.getData();

        List<ArchiveSearchEntry> items = new ArrayList<>();

        // Stays -1 when the result has no data, so the empty page then reports -1 as its total
        // rather than 0.
        int totalCount = -1;
        if (data != null) {
            items = data.getSearchResults();
            totalCount = data.getTotalCount();
        }

        ArrayList<SearchSourceItem> resultItems = new ArrayList<>();
        for (ArchiveSearchEntry entry : items) {
            // Entries whose type is neither "article" nor "replica" are dropped, so a page can
            // hold fewer items than entries while totalCount still carries the search result's
            // total.
            switch (entry.getType()) {
                case "article":
                    resultItems.add(createArticleItem(entry));
                    break;
                case "replica":
                    resultItems.add(createReplicaItem(entry));
                    break;
            }
        }
        return new SearchResultPage(totalCount, resultItems);
    }
}
