/*
 * Describes the article behind a search hit by id, version id, spread number, page number and
 * authors, with value equality over all five fields.
 */
package se.synenia.prenly.domain.model.archive;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class SearchArticle {

    private int id;
    private int articleVersionId;

    private int spreadNo;
    private int pageNo;

    private List<String> authors;

    public SearchArticle() { }

    public SearchArticle(int id, int articleVersionId, int spreadNo, int pageNo, List<String> authors) {
        this.id = id;
        this.articleVersionId = articleVersionId;
        this.spreadNo = spreadNo;
        this.pageNo = pageNo;
        // The authors list is always copied and null becomes empty, so the caller's list cannot
        // change this object afterwards.
        if (authors == null)
            this.authors = new ArrayList<>();
        else
            this.authors = new ArrayList<>(authors);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchArticle that = (SearchArticle) o;
        // Objects.equals keeps the author comparison null-safe, and list equality means author
        // order matters.
        return id == that.id &&
                articleVersionId == that.articleVersionId &&
                spreadNo == that.spreadNo &&
                Objects.equals(authors, that.authors) &&
                pageNo == that.pageNo;
    }

    public int getArticleVersionId() {
        return articleVersionId;
    }

    public List<String> getAuthors() {
        // Hands out a new copy each time. The null branch covers instances from the no-argument
        // constructor, which leaves authors unset.
        if (authors == null)
            return new ArrayList<>();
        return new ArrayList<>(authors);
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
