/*
 * Holds one hit of an archive search as Jackson binds it from JSON. It carries text fields for the
 * hit, nested objects that place it in an issue, section, replica page, article and title,
 * optional media and a list of hit boxes. The class has no setters, so fields are filled only
 * through their @JsonProperty names and read back through getters.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON keys with no matching field are skipped instead of failing the binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArchiveSearchEntryTO {
    @JsonProperty("description")
    private String description;

    @JsonProperty("excerpt")
    private String excerpt;

    @JsonProperty("headline")
    private String headline;

    @JsonProperty("type")
    private String type;

    @JsonProperty("issue")
    private SearchIssueTO issue;

    @JsonProperty("section")
    private SearchSectionTO section;

    @JsonProperty("replica")
    private SearchReplicaTO replica;

    @JsonProperty("article")
    private SearchArticleTO article;

    @JsonProperty("title")
    private SearchTitleTO title;

    @JsonProperty("media")
    private MediaTO media;

    /**
     * Bound from the snake_case key hit_boxes, and left null when that key is absent.
     */
    @JsonProperty("hit_boxes")
    private List<HitBoxTO> hitBoxes;

    public SearchArticleTO getArticle() {
        return article;
    }

    public String getDescription() {
        return description;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Returns a new list on each call, empty when nothing was bound, so callers can change it
     * without affecting this entry.
     */
    public List<HitBoxTO> getHitBoxes() {
        if (hitBoxes == null)
            return new ArrayList<HitBoxTO>();
        return new ArrayList<HitBoxTO>(hitBoxes);
    }

    public SearchIssueTO getIssue() {
        return issue;
    }

    public MediaTO getMedia() {
        return media;
    }

    public SearchReplicaTO getReplica() {
        return replica;
    }

    public SearchSectionTO getSection() {
        return section;
    }

    public SearchTitleTO getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Equality uses the text fields, hitBoxes and the issue, title, article and section objects.
     * Replica and media take no part, so entries that differ only in those two are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ArchiveSearchEntryTO that = (ArchiveSearchEntryTO)o;
        return Objects.equals(this.description, that.description) &&
            Objects.equals(this.excerpt, that.excerpt) &&
            Objects.equals(this.headline, that.headline) &&
            Objects.equals(this.hitBoxes, that.hitBoxes) &&
            Objects.equals(this.type, that.type) &&
            Objects.equals(this.issue, that.issue) &&
            Objects.equals(this.title, that.title) &&
            Objects.equals(this.article, that.article) &&
            Objects.equals(this.section, that.section);
    }

    /**
     * Hashes a subset of the fields that equals compares, leaving out title, so equal entries
     * still get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(description, excerpt, headline, type, issue, hitBoxes, section, article);
    }

    /**
     * Prints every field, including replica and media. A missing hit box list shows as null here,
     * even though getHitBoxes returns an empty list for it.
     */
    @Override
    public String toString() {
        return "ArchiveSearchEntryTO{" +
            "description='" + description + '\'' +
            ", excerpt='" + excerpt + '\'' +
            ", headline='" + headline + '\'' +
            ", type='" + type + '\'' +
            ", issue=" + issue +
            ", section=" + section +
            ", replica=" + replica +
            ", article=" + article +
            ", title=" + title +
            ", media=" + media +
            ", hitBoxes=" + hitBoxes +
            '}';
    }
}
