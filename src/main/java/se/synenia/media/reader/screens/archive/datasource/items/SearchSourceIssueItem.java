/*
 * Wraps an issue and its title as an issue-level search result and takes the issue's thumbnail as
 * the item's media. Title ids are read from the issue rather than from the title, so the title may
 * be null, and getTitleName then falls back to an empty string. Equality and hashing use issue,
 * title and media together.
 */
package se.synenia.media.reader.screens.archive.datasource.items;

import java.util.Objects;

import org.joda.time.LocalDate;

import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.IssueInfo;
import se.synenia.prenly.domain.model.Media;
import se.synenia.prenly.domain.model.Title;

public class SearchSourceIssueItem implements SearchSourceItem {

    private final Title title;
    private final IssueInfo issue;
    private final Media media;

    /**
     * issueInfo must be non-null because its thumbnail field is read here, while title is stored
     * without being dereferenced.
     */
    public SearchSourceIssueItem(Title title, IssueInfo issueInfo) {
        this.title = title;
        this.issue = issueInfo;
        this.media = issueInfo.thumbnail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchSourceIssueItem item = (SearchSourceIssueItem) o;

        if (!Objects.equals(issue, item.issue)) return false;
        if (!Objects.equals(title, item.title)) return false;
        return Objects.equals(media, item.media);
    }

    /**
     * Always returns an empty string, since this item holds no body text.
     */
    public String getBody() {
        return "";
    }

    public IssueInfo getIssue() {
        return issue;
    }

    public String getIssueId() {
        return issue.getId();
    }

    public IssueIdentifier getIssueIdentifier() {
        return new IssueIdentifier(getTitleId(), getIssueId());
    }

    public LocalDate getIssuePublicationDate() {
        return issue.getPublicationDate();
    }

    public Title getTitle() {
        return title;
    }

    public int getTitleId() {
        return issue.getTitleId();
    }

    public String getTitleName() {
        if (title == null)
            return "";

        return title.getName();
    }

    /**
     * Returns false both for a missing thumbnail and for one that cannot be downloaded.
     */
    public boolean hasMedia() {
        return media != null && media.canBeDownloaded();
    }

    @Override
    public int hashCode() {
        return Objects.hash(issue, title, media);
    }
}
