/*
 * Holds one issue lookup: a list of title ids and a from/to date range. Equality and hashing cover
 * all three fields, and getId reuses the hash, so queries with equal fields share an id.
 */
package se.synenia.media.reader.issuemanager.query;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class IssueQuery {

    private final List<Integer> enabledTitles;
    private final LocalDate fromDate;
    private final LocalDate toDate;

    public IssueQuery(List<Integer> enabledTitles, LocalDate fromDate, LocalDate toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        // Copies the caller's list, so later changes to that list do not alter this query; a null
        // list throws NullPointerException.
        this.enabledTitles = new ArrayList<>(enabledTitles);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IssueQuery that = (IssueQuery) o;
        // List equality is order-sensitive, so titles [1, 2] and [2, 1] make unequal queries.
        return Objects.equals(fromDate, that.fromDate) &&
                Objects.equals(toDate, that.toDate) && Objects.equals(enabledTitles, that.enabledTitles);
    }

    public List<Integer> getEnabledTitles() {
        return enabledTitles;
    }

    public LocalDate getFromDate() {
        return fromDate;
    }

    public long getId() {
        // The id is the int hash widened to long, so distinct queries can still collide.
        return hashCode();
    }

    public LocalDate getToDate() {
        return toDate;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fromDate, toDate, enabledTitles);
    }
}
