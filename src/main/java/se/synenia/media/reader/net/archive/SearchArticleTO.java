/*
 * Holds the article part of a search hit as read by Jackson: article id, version id, spread and
 * page numbers, and author names. No constructor is declared, so Jackson uses the default one and
 * fills the annotated fields. Equality and hashing use all five fields.
 */
package se.synenia.media.reader.net.archive;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchArticleTO {

    /**
     * The int fields default to 0 when their keys are missing from the JSON.
     */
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SearchArticleTO that = (SearchArticleTO) o;
        // Authors are compared as lists, so the same names in a different order make the articles
        // unequal.
        return id == that.id && articleVersionId == that.articleVersionId && spreadNo == that.spreadNo
                && pageNo == that.pageNo && Objects.equals(authors, that.authors);
    }

    public int getArticleVersionId() {
        return articleVersionId;
    }

    public List<String> getAuthors() {
        // Returns a new list, empty when the JSON had no authors, so callers never get null and
        // cannot change the stored list.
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
        return Objects.hash(id, articleVersionId, spreadNo, pageNo, authors);
    }
}
