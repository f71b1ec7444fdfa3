/*
 * Holds one archive search hit: its text fields, the issue, section, replica page, article, title
 * and media it points to, and the boxes that mark the hit on a page. Equality covers the text
 * fields plus issue, section, article and title, but not replica, media or hit boxes.
 */
package se.synenia.prenly.domain.model.archive;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.Media;

public class ArchiveSearchEntry {

    private String description;
    private String excerpt;
    private String headline;
    private String type;

    private SearchIssue issue;
    private SearchSection section;
    private SearchReplica replica;

    private SearchArticle article;

    private SearchTitle title;
    private Media media;
    private List<ReplicaPageBox> hitBoxes;

    /**
     * Leaves every field null, including hitBoxes, so getHitBoxes returns null for an entry built
     * this way.
     */
    public ArchiveSearchEntry() {
    }

    /*
     * Creates a new instance of [ArchiveSearchEntry].
     *
     * This is the singular entry that is retrieved when searching in the archive.
     */
    public ArchiveSearchEntry(String description, String excerpt, String headline, String type,
                              SearchIssue issue, SearchSection section, SearchReplica replica, SearchArticle article,
                              SearchTitle title, List<ReplicaPageBox> hitBoxes, Media media) {
        this.description = description;
        this.excerpt = excerpt;
        this.headline = headline;
        this.type = type;
        this.issue = issue;
        this.section = section;
        this.replica = replica;
        this.article = article;
        this.title = title;
        this.media = media;
        // A null list becomes an empty one. A non-null list is stored as given rather than copied,
        // so later changes made by the caller show through.
        if (hitBoxes != null)
            this.hitBoxes = hitBoxes;
        else
            this.hitBoxes = new ArrayList<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ArchiveSearchEntry that = (ArchiveSearchEntry) o;
        // Replica, media and hit boxes are ignored, so two hits that differ only in page position
        // or boxes compare equal.
        return Objects.equals(description, that.description) &&
                Objects.equals(excerpt, that.excerpt) &&
                Objects.equals(headline, that.headline) &&
                Objects.equals(type, that.type) &&
                Objects.equals(issue, that.issue) &&
                Objects.equals(title, that.title) &&
                Objects.equals(article, that.article) &&
                Objects.equals(section, that.section);
    }

    public SearchArticle getArticle() {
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
     * Returns the stored list itself rather than a copy.
     */
    public List<ReplicaPageBox> getHitBoxes() {
        return hitBoxes;
    }

    public SearchIssue getIssue() {
        return issue;
    }

    /**
     * Combines the title id and the issue id. Both title and issue must be set, or the dereference
     * throws NullPointerException.
     */
    public IssueIdentifier getIssueIdentifier() {
        return new IssueIdentifier(title.getId(), issue.getId());
    }

    public Media getMedia() {
        return media;
    }

    public SearchReplica getReplica() {
        return replica;
    }

    public SearchSection getSection() {
        return section;
    }

    public SearchTitle getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, leaving out title, so equal entries
        // still get equal hashes.
        return Objects.hash(description, excerpt, headline, type, issue, section, article);
    }

    @Override
    public String toString() {
        // Prints exactly the fields that equals compares, omitting replica, media and hit boxes.
        return "ArchiveSearchResult{" +
                "description='" + description + '\'' +
                ", excerpt='" + excerpt + '\'' +
                ", headline='" + headline + '\'' +
                ", type='" + type + '\'' +
                ", issue=" + issue +
                ", section=" + section +
                ", article=" + article +
                ", title=" + title +
                '}';
    }
}
