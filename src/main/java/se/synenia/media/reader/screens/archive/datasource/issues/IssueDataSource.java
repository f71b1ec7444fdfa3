/*
 * Loads one page of issues for the archive's issue list, synchronously, and turns each issue into
 * an archive item paired with its title from TitleCache. The page's offset and PAGE_SIZE go to the
 * issue manager. The total count in the response lets ArchiveViewModel tell when to stop paging.
 */
package se.synenia.media.reader.screens.archive.datasource.issues;

import java.util.ArrayList;
import java.util.List;

import se.synenia.media.reader.database.TitleCache;
import se.synenia.media.reader.issuemanager.PrenlyIssueManager;
import se.synenia.media.reader.issuemanager.query.IssueQuery;
import se.synenia.media.reader.screens.archive.datasource.PagingDataSource;
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceIssueItem;
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceItem;
import se.synenia.prenly.domain.model.IssueInfo;
import se.synenia.prenly.domain.model.net.DataResult;
import se.synenia.prenlyapi.api.model.IssueListTO;
import se.synenia.prenlyapi.api.model.ModelMappers;

/**
 * Pages through the issues of the query's titles and dates, newest first, PAGE_SIZE (30) a page.
 */
public class IssueDataSource extends PagingDataSource<SearchSourceItem> {

    private static final int PAGE_SIZE = 30;

    private final PrenlyIssueManager issueManager;
    private final IssueQuery query;

    public IssueDataSource(PrenlyIssueManager issueManager, IssueQuery query) {
        super(PAGE_SIZE);
        this.issueManager = issueManager;
        this.query = query;
    }

    @Override
    public void loadPage(int offset, LoadPageCallback<SearchSourceItem> pageCallback) {
        // As with searches, no titles means no issues, and the backend is not asked.
        if (query.getEnabledTitles().isEmpty()) {
            pageCallback.onResult(0, new ArrayList<>());
            return;
        }
        // Blocks until the backend answers; ArchiveViewModel calls loadPage off the main thread.
        DataResult<IssueListTO> result = issueManager.requestIssueCollection(query, offset, pageSize);
        if (result.error != null) {
            pageCallback.onError(result.error);
            return;
        }
        List<SearchSourceItem> items = new ArrayList<>();
        for (IssueInfo issue : ModelMappers.toIssueInfos(result.getData())) {
            // A title missing from the cache is looked up as null and passed on as null.
            items.add(new SearchSourceIssueItem(TitleCache.getTitles().get(issue.getTitleId()), issue));
        }
        pageCallback.onResult(result.getData().getTotalCount(), items);
    }

    @Override
    public long requestId() {
        // The instance's hash code, so the results of a source that reload has replaced compare as
        // another source's.
        return this.hashCode();
    }
}
