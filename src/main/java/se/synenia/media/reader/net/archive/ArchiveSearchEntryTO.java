/*
 * Holds one archive search hit as read by Jackson from JSON, with plain text fields plus nested
 * issue, section, replica, article, title and media objects. Keys the class does not map are
 * skipped instead of failing the parse. Equality, hashing and the text form cover only some of the
 * fields, so replica and media play no part in them. getIssueIdentifier joins the title's id and
 * the issue's id into one domain identifier, so it needs both nested objects to be present.
 */
package se.synenia.media.reader.net.archive;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenlyapi.api.model.SearchIssueTO;
import se.synenia.prenlyapi.api.model.SearchSectionTO;
import se.synenia.prenlyapi.api.model.SearchTitleTO;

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
    private SearchMediaTO media;

    /**
     * Empty constructor for Jackson, which creates the object first and then fills the annotated
     * fields; any key absent from the JSON leaves its field null.
     */
    public ArchiveSearchEntryTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ArchiveSearchEntryTO that = (ArchiveSearchEntryTO) o;
        // Compares eight fields; two entries that differ only in replica or media count as equal.
        return Objects.equals(description, that.description) && Objects.equals(excerpt,
                        that.excerpt) && Objects.equals(headline, that.headline) && Objects.equals(type,
                        that.type) && Objects.equals(issue, that.issue) && Objects.equals(title,
                        that.title) && Objects.equals(article, that.article) && Objects.equals(section,
                        that.section);
    }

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

    public SearchIssueTO getIssue() {
        return issue;
    }

    /**
     * Reads ids straight from the nested objects, so it throws NullPointerException when the JSON
     * had no title or no issue.
     */
    public IssueIdentifier getIssueIdentifier() {
        return new IssueIdentifier(this.title.getId(), this.issue.getId());
    }

    public SearchMediaTO getMedia() { return media; }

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

    @Override
    public int hashCode() {
        // Hashes seven of the fields that equals compares, leaving out title; entries that are
        // equal still hash alike.
        return Objects.hash(description, excerpt, headline, type, issue, section, article);
    }

    @Override
    public String toString() {
        // Prints the same fields that equals uses; replica and media do not appear.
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

    /**
     * Stores every argument as given, without null checks or copies.
     */
    public ArchiveSearchEntryTO(String description, String excerpt, String headline, String type,
            SearchIssueTO issue, SearchSectionTO section, SearchReplicaTO replica,
            SearchArticleTO article, SearchTitleTO title, SearchMediaTO media) {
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
    }
}
