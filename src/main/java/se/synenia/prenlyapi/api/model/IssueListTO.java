/*
 * Holds one batch of issues with the total_count sent next to it; equals and hashCode cover both.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueListTO {

    @JsonProperty("total_count")
    private int totalCount;

    /**
     * Starts empty, but an explicit JSON null still sets it to null, which is why getIssues checks
     * for null.
     */
    @JsonProperty("issues")
    private List<IssueTO> issues = new ArrayList<>();

    public IssueListTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IssueListTO that = (IssueListTO)o;
        return totalCount == that.totalCount &&
            Objects.equals(issues, that.issues);
    }

    /**
     * Returns a new mutable list on each call, empty when nothing is stored, so callers cannot
     * change this object's list.
     */
    public List<IssueTO> getIssues() {
        if (issues == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(issues);
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(issues, totalCount);
    }
}
