/*
 * Holds summary data for one issue as bound from JSON: the issue uid, description, label and
 * headline, an article count, and a list of TeaserTO entries. Teasers are read through a copying
 * getter, and equality and hashing cover all six fields.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueMetaDataTO {

    /**
     * The key issue_uid is bound here and read back through getIssueId.
     */
    @JsonProperty("issue_uid")
    private String issueId;

    @JsonProperty("issue_description")
    private String issueDescription = null;

    @JsonProperty("issue_label")
    private String issueLabel;

    /**
     * A missing article_count leaves 0, which cannot be told apart from a count of zero that was
     * actually sent.
     */
    @JsonProperty("article_count")
    private int articleCount;

    @JsonProperty("teasers")
    private List<TeaserTO> teasers;

    @JsonProperty("headline")
    private String headline;

    public IssueMetaDataTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IssueMetaDataTO that = (IssueMetaDataTO)o;
        return Objects.equals(issueId, that.issueId) &&
            articleCount == that.articleCount &&
            Objects.equals(issueDescription, that.issueDescription) &&
            Objects.equals(issueLabel, that.issueLabel) &&
            Objects.equals(teasers, that.teasers) &&
            Objects.equals(headline, that.headline);
    }

    public int getArticleCount() {
        return articleCount;
    }

    public String getHeadline() {
        return headline;
    }

    public String getIssueDescription() {
        return issueDescription;
    }

    public String getIssueId() {
        return issueId;
    }

    public String getIssueLabel() {
        return issueLabel;
    }

    /**
     * Returns a new list on every call, empty when the teasers key was missing, so callers may
     * modify it freely.
     */
    public List<TeaserTO> getTeasers() {
        return teasers == null ? new ArrayList<>() : new ArrayList<>(teasers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(issueId, issueDescription, issueLabel, articleCount, teasers, headline);
    }
}
