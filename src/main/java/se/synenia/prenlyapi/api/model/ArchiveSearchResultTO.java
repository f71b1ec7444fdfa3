/*
 * Wraps one batch of archive search hits as a list of ArchiveSearchEntryTO, together with the
 * total_count sent alongside it.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no equals override, so two results compare by identity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArchiveSearchResultTO {

    @JsonProperty("search_results")
    private List<ArchiveSearchEntryTO> searchResults;

    /**
     * Read from its own key, not counted from searchResults, and left at 0 when the key is absent.
     */
    @JsonProperty("total_count")
    private int totalCount;

    /**
     * Returns a fresh mutable copy, or an empty list when search_results was missing.
     */
    public List<ArchiveSearchEntryTO> getSearchResults() {
        return searchResults == null ? new ArrayList<>() : new ArrayList<>(searchResults);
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
