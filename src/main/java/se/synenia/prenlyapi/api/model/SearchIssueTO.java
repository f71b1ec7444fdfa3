/*
 * Jackson DTO of the issue behind a search hit, with value equality over uid, name and date. The
 * mapper copies these three fields into the domain SearchIssue.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import org.joda.time.LocalDate;

/**
 * The issue a search hit belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchIssueTO {

    /**
     * The JSON key is "uid" but the field is called id, and it holds the issue's string id.
     */
    @JsonProperty("uid")
    private String id;

    @JsonProperty("name")
    private String name;

    /**
     * Read as a plain date by the shared mapper's Joda support, and null when the key is missing.
     */
    @JsonProperty("publication_date")
    private LocalDate publicationDate;

    public SearchIssueTO() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LocalDate getPublicationDate() {
        return publicationDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchIssueTO that = (SearchIssueTO) o;
        // All three fields are compared with Objects.equals, so null values on both sides count as
        // equal.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name) &&
            Objects.equals(publicationDate, that.publicationDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares.
        return Objects.hash(id, name, publicationDate);
    }
}
