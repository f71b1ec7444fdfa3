/*
 * Holds one article hit from an archive search with its issue, title, section, media, excerpt and
 * headline, all fixed at construction. Getters return these parts or read single values off them,
 * such as the article, issue and title ids, and getIssueIdentifier joins the title id and issue id
 * into one key. Equality and hashing cover all seven fields, so two items built from the same
 * search data compare equal and collapse in hash-based collections.
 */
package se.synenia.media.reader.screens.archive.datasource.items;

import java.util.Objects;

import org.joda.time.LocalDate;

import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.Media;
import se.synenia.prenly.domain.model.archive.SearchArticle;
import se.synenia.prenly.domain.model.archive.SearchIssue;
import se.synenia.prenly.domain.model.archive.SearchSection;
import se.synenia.prenly.domain.model.archive.SearchTitle;

public class SearchSourceArticleItem implements SearchSourceItem {

    private final SearchIssue issue;
    private final SearchArticle article;
    private final SearchTitle title;
    private final Media media;
    private final String excerpt;
    private final String headline;
    private final SearchSection section;

    /**
     * Stores each argument as given, with no null checks. getArticleId, getIssueId,
     * getPublicationDate, getTitleId and getTitleName dereference article, issue or title, so
     * those three must be non-null before those getters are called.
     */
    public SearchSourceArticleItem(SearchIssue searchIssue, SearchArticle searchArticle, SearchTitle searchTitle,
                                   Media media, String excerpt, String headline, SearchSection searchSection) {
        this.issue = searchIssue;
        this.article = searchArticle;
        this.title = searchTitle;
        this.media = media;
        this.excerpt = excerpt;
        this.headline = headline;
        this.section = searchSection;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchSourceArticleItem item = (SearchSourceArticleItem) o;

        // Every field must match for equality. This set must stay the same as the one hashed in
        // hashCode, or equal items could land in different hash buckets.
        if (!Objects.equals(media, item.media)) return false;
        if (!Objects.equals(headline, item.headline)) return false;
        if (!Objects.equals(title, item.title)) return false;
        if (!Objects.equals(article, item.article)) return false;
        if (!Objects.equals(issue, item.issue)) return false;
        if (!Objects.equals(excerpt, item.excerpt)) return false;
        return Objects.equals(section, item.section);
    }

    public SearchArticle getArticle() {
        return article;
    }

    public int getArticleId() {
        return article.getId();
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getHeadline() {
        return headline;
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

    public LocalDate getPublicationDate() {
        return issue.getPublicationDate();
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

    /**
     * A null media short-circuits to false before canBeDownloaded is called.
     */
    public boolean hasMedia() {
        return media != null && media.canBeDownloaded();
    }

    @Override
    public int hashCode() {
        return Objects.hash(media, headline, title, article, issue, excerpt, section);
    }
}
