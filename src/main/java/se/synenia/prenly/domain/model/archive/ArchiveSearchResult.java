/*
 * Pairs a list of search entries with a total count. The count is stored separately and is not
 * derived from the list size.
 */
package se.synenia.prenly.domain.model.archive;

import java.util.ArrayList;
import java.util.List;

public class ArchiveSearchResult {

    private List<ArchiveSearchEntry> searchResults;
    private int totalCount;

    public ArchiveSearchResult() { }

    public ArchiveSearchResult(List<ArchiveSearchEntry> searchResults, int totalCount) {
        this.searchResults = searchResults;
        this.totalCount = totalCount;
    }

    public List<ArchiveSearchEntry> getSearchResults() {
        // Returns a fresh copy, so callers cannot change the stored list. searchResults must be
        // set, because copying null throws NullPointerException.
        return new ArrayList<>(searchResults);
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        return "ArchiveSearchResult{" +
                "searchResults=" + searchResults +
                ", totalCount=" + totalCount +
                '}';
    }
}
