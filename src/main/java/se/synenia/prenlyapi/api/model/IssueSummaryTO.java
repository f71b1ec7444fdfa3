/*
 * Holds a short reference to an issue: title id, issue uid, name, publication date and thumbnail.
 * IssueTO uses this type for both its main issue list and its insert issue list.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import org.joda.time.LocalDate;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueSummaryTO {
    /**
     * Starts at 0, and that value remains when title_id is absent.
     */
    @JsonProperty("title_id")
    private int titleId = 0;

    @JsonProperty("issue_uid")
    private String issueId = null;

    @JsonProperty("issue_name")
    private String issueName = null;

    /**
     * A Joda LocalDate, so the Jackson mapper needs the Joda datatype module registered to bind
     * it.
     */
    @JsonProperty("publication_date")
    private LocalDate publicationDate = null;

    /**
     * Declared required in its annotation, but the null initializer is what remains if binding
     * does not supply a value.
     */
    @JsonProperty(value = "thumbnail", required = true)
    private MediaTO thumbnail = null;

    public IssueSummaryTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IssueSummaryTO that = (IssueSummaryTO)o;
        return titleId == that.titleId &&
            Objects.equals(issueId, that.issueId) &&
            Objects.equals(issueName, that.issueName) &&
            Objects.equals(publicationDate, that.publicationDate) &&
            Objects.equals(thumbnail, that.thumbnail);
    }

    public String getIssueId() {
        return issueId;
    }

    public String getIssueName() {
        return issueName;
    }

    public LocalDate getPublicationDate() {
        return publicationDate;
    }

    public MediaTO getThumbnail() {
        return thumbnail;
    }

    public int getTitleId() {
        return titleId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(titleId, issueId, issueName, publicationDate, thumbnail);
    }
}
