/*
 * Describes one issue as bound from JSON: uid, title id, name, slug, publication date, last
 * modification time, thumbnail, its parts, and IssueSummaryTO lists for the main and insert
 * issues. The list getters handle null differently, so callers should check which kind of list
 * each one returns.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueTO {

    @JsonProperty("uid")
    private String uid;

    /**
     * Starts at -1, and that value stays when title_id is absent, so a missing key reads as -1
     * rather than 0.
     */
    @JsonProperty("title_id")
    private int titleId = -1;

    @JsonProperty("name")
    private String name;

    /**
     * A Joda DateTime, which like publicationDate needs the Joda datatype module registered on the
     * mapper.
     */
    @JsonProperty("last_modified")
    private DateTime lastModified;

    @JsonProperty("slug")
    private String slug;

    @JsonProperty("publication_date")
    private LocalDate publicationDate;

    @JsonProperty(value = "thumbnail", required = false)
    private MediaTO thumbnail;

    @JsonProperty("parts")
    private List<IssuePartTO> parts = new ArrayList<>();

    @JsonProperty("main_issues")
    private List<IssueSummaryTO> mainIssues = new ArrayList<>();

    /**
     * Unlike parts and mainIssues, this starts null, and getInsertIssues passes it through
     * unchanged, so callers get null when the key is absent.
     */
    @JsonProperty("insert_issues")
    private List<IssueSummaryTO> insertIssues = null;

    /**
     * Returns the uid, exposed under the name id.
     */
    public String getId() {
        return uid;
    }

    public List<IssueSummaryTO> getInsertIssues() {
        return insertIssues;
    }

    public DateTime getLastModified() {
        return lastModified;
    }

    /**
     * A null list yields Collections.emptyList(), which is immutable, while a bound list comes
     * back as a mutable copy.
     */
    public List<IssueSummaryTO> getMainIssues() {
        if (mainIssues == null) {
            return Collections.emptyList();
        }

        return new ArrayList<>(mainIssues);
    }

    public String getName() {
        return name;
    }

    /**
     * Always returns a new mutable list, empty when the field is null.
     */
    public List<IssuePartTO> getParts() {
        if (parts == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(parts);
    }

    public LocalDate getPublicationDate() {
        return publicationDate;
    }

    public String getSlug() {
        return slug;
    }

    public MediaTO getThumbnail() {
        return thumbnail;
    }

    public int getTitleId() {
        return titleId;
    }

    /**
     * lastModified is neither compared here nor hashed, so two issues that differ only in
     * modification time are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IssueTO issueTO = (IssueTO)o;
        return titleId == issueTO.titleId &&
            Objects.equals(name, issueTO.name) &&
            Objects.equals(uid, issueTO.uid) &&
            Objects.equals(slug, issueTO.slug) &&
            Objects.equals(publicationDate, issueTO.publicationDate) &&
            Objects.equals(thumbnail, issueTO.thumbnail) &&
            Objects.equals(parts, issueTO.parts) &&
            Objects.equals(mainIssues, issueTO.mainIssues) &&
            Objects.equals(insertIssues, issueTO.insertIssues);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, titleId, name, slug, publicationDate, thumbnail, parts, mainIssues, insertIssues);
    }
}
