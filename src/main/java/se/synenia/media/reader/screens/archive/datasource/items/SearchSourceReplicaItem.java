/*
 * Holds one replica hit from an archive search and is built like the article item, but with a
 * SearchReplica in place of an article and an extra list of ReplicaPageBox hit boxes. Getters
 * return the stored parts or derive values from them, including an IssueIdentifier from the title
 * id and issue id and a media id that tolerates null. Equality and hashing cover seven fields and
 * leave the hit boxes out, so two items that differ only in their boxes are equal.
 */
package se.synenia.media.reader.screens.archive.datasource.items;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.Media;
import se.synenia.prenly.domain.model.archive.ReplicaPageBox;
import se.synenia.prenly.domain.model.archive.SearchIssue;
import se.synenia.prenly.domain.model.archive.SearchReplica;
import se.synenia.prenly.domain.model.archive.SearchSection;
import se.synenia.prenly.domain.model.archive.SearchTitle;

public class SearchSourceReplicaItem implements SearchSourceItem {

    private final SearchIssue issue;
    private final SearchTitle title;
    private final Media media;
    private final String excerpt;
    private final String headline;
    private final SearchSection section;
    private final SearchReplica replica;
    private final List<ReplicaPageBox> hitBoxes;

    /**
     * References are stored as given, including the boxes list, which is not copied. Later changes
     * to the caller's list therefore show up in what getHitBoxes returns.
     */
    public SearchSourceReplicaItem(SearchIssue searchIssue, SearchReplica searchReplica, SearchTitle searchTitle,
                                   Media media, String excerpt, String headline, SearchSection searchSection,
                                   List<ReplicaPageBox> boxes) {
        this.issue = searchIssue;
        this.title = searchTitle;
        this.media = media;
        this.excerpt = excerpt;
        this.headline = headline;
        this.section = searchSection;
        this.replica = searchReplica;
        this.hitBoxes = boxes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchSourceReplicaItem item = (SearchSourceReplicaItem) o;

        if (!Objects.equals(media, item.media)) return false;
        if (!Objects.equals(headline, item.headline)) return false;
        if (!Objects.equals(title, item.title)) return false;
        if (!Objects.equals(replica, item.replica)) return false;
        if (!Objects.equals(issue, item.issue)) return false;
        if (!Objects.equals(excerpt, item.excerpt)) return false;
        return Objects.equals(section, item.section);
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Returns a fresh copy on each call, so callers can change the result without altering this
     * item. A null list would make the ArrayList constructor throw a NullPointerException.
     */
    public List<ReplicaPageBox> getHitBoxes() {
        return new ArrayList<>(hitBoxes);
    }

    public String getIssueId() {
        return issue.getId();
    }

    public IssueIdentifier getIssueIdentifier() {
        return new IssueIdentifier(getTitleId(), getIssueId());
    }

    public Media getMedia() {
        return media;
    }

    /**
     * Returns null when no media was supplied, instead of dereferencing it.
     */
    public String getMediaId() {
        if (media == null)
            return null;

        return media.getId();
    }

    public LocalDate getPublicationDate() {
        return issue.getPublicationDate();
    }

    public SearchReplica getReplica() {
        return replica;
    }

    public SearchSection getSection() {
        return section;
    }

    public int getTitleId() {
        return title.getId();
    }

    public String getTitleName() {
        return title.getName();
    }

    public boolean hasMedia() {
        return media != null && media.canBeDownloaded();
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, and hitBoxes stays out of both so the
        // two methods agree.
        return Objects.hash(media, headline, title, replica, issue, excerpt, section);
    }
}
