/*
 * Holds one text search over a set of title ids and a from/to date range. All four fields take
 * part in equality and hashing, and getId reuses the hash, so identical searches map to the same
 * id while distinct ones may collide.
 */
package se.synenia.media.reader.issuemanager.query;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class SearchQuery {

    private final List<Integer> enabledTitles;
    private final LocalDate fromDate;
    private final LocalDate toDate;
    private final String query;

    public SearchQuery(List<Integer> enabledTitles, String query, LocalDate fromDate, LocalDate toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        // Copies the caller's list; passing null throws NullPointerException.
        this.enabledTitles = new ArrayList<>(enabledTitles);
        this.query = query;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchQuery that = (SearchQuery) o;
        // Objects.equals lets a null query text match only another null query text.
        return Objects.equals(fromDate, that.fromDate) &&
                Objects.equals(toDate, that.toDate) &&
                Objects.equals(enabledTitles, that.enabledTitles) &&
                Objects.equals(query, that.query);
    }

    public List<Integer> getEnabledTitles() {
        return enabledTitles;
    }

    public LocalDate getFromDate() {
        return fromDate;
    }

    public long getId() {
        return hashCode();
    }

    public String getQueryText() {
        return query;
    }

    public LocalDate getToDate() {
        return toDate;
    }

    public boolean hasQueryText() {
        // Null and empty text both count as no query, while a blank string such as " " still
        // counts as text.
        return query != null && !query.isEmpty();
    }

    @Override
    public int hashCode() {
        return Objects.hash(fromDate, toDate, enabledTitles, query);
    }
}
