/*
 * Holds one page of archive search results read by Jackson: the entries shown on the page plus the
 * total hit count reported by the server. The list getter always returns a new list and never
 * returns null.
 */
package se.synenia.media.reader.net.archive;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArchiveSearchResultTO {

    @JsonProperty("search_results")
    private List<ArchiveSearchEntryTO> searchResults;

    /**
     * An int field, so it stays 0 when the JSON has no total_count key.
     */
    @JsonProperty("total_count")
    private int totalCount;

    public ArchiveSearchResultTO() {
    }

    public List<ArchiveSearchEntryTO> getSearchResults() {
        // Returns a new list on each call, empty when search_results was missing or null, so
        // callers can change it without changing this object.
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

    /**
     * Keeps the caller's list as is; copying happens only when it is read.
     */
    public ArchiveSearchResultTO(List<ArchiveSearchEntryTO> searchResults, int totalCount) {
        this.searchResults = searchResults;
        this.totalCount = totalCount;
    }
}
