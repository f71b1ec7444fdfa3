/*
 * Locates the article behind a search hit by article id, version id, spread number and page
 * number, and carries the article's author names.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchArticleTO {

    @JsonProperty("id")
    private int id;

    @JsonProperty("article_version_id")
    private int articleVersionId;

    @JsonProperty("spread_no")
    private int spreadNo;

    @JsonProperty("page_no")
    private int pageNo;

    @JsonProperty("authors")
    private List<String> authors;

    public SearchArticleTO() {
    }

    /**
     * Equality and hashing use only the four numbers and ignore authors, so the same article with
     * different author lists compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchArticleTO that = (SearchArticleTO) o;
        return id == that.id &&
            articleVersionId == that.articleVersionId &&
            spreadNo == that.spreadNo &&
            pageNo == that.pageNo;
    }

    public int getArticleVersionId() {
        return articleVersionId;
    }

    /**
     * Copies the authors into a new list, or returns an empty one when the authors key was absent.
     */
    public List<String> getAuthors() {
        if (authors == null) {
            return new ArrayList<>();
        } else {
            return new ArrayList<>(authors);
        }
    }

    public int getId() {
        return id;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getSpreadNo() {
        return spreadNo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, articleVersionId, spreadNo, pageNo);
    }
}
