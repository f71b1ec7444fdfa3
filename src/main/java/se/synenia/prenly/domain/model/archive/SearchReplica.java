/*
 * Locates a search hit on a replica by spread id, spread number and page number, compared and
 * hashed by value.
 */
package se.synenia.prenly.domain.model.archive;

import java.util.Objects;

public class SearchReplica {

    private int spreadId;
    private int spreadNo;
    private int pageNo;

    public SearchReplica() { }

    /**
     * No range checks are made, so any int, including zero or a negative number, is accepted.
     */
    public SearchReplica(int spreadId, int spreadNo, int pageNo) {
        this.spreadId = spreadId;
        this.spreadNo = spreadNo;
        this.pageNo = pageNo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchReplica that = (SearchReplica) o;
        // All three fields must match, and hashCode uses the same three, so equal replicas hash
        // alike.
        return spreadId == that.spreadId &&
                spreadNo == that.spreadNo &&
                pageNo == that.pageNo;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getSpreadId() {
        return spreadId;
    }

    public int getSpreadNo() {
        return spreadNo;
    }

    @Override
    public int hashCode() {
        return Objects.hash(spreadId, spreadNo, pageNo);
    }
}
