/*
 * Holds the id, name and publication date of the issue a search hit comes from, as an immutable
 * value. equals and hashCode use all three fields, with Objects.equals and Objects.hash handling
 * nulls, so it can serve as a map key or set element.
 */
package se.synenia.prenly.domain.model.archive;

import java.util.Objects;

import org.joda.time.LocalDate;

/**
 * The issue a search hit belongs to.
 */
public class SearchIssue {

    private final String id;
    private final String name;
    private final LocalDate publicationDate;

    public SearchIssue(String id, String name, LocalDate publicationDate) {
        this.id = id;
        this.name = name;
        this.publicationDate = publicationDate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LocalDate getPublicationDate() {
        return publicationDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means an instance of a subclass never equals a SearchIssue.
        if (o == null || getClass() != o.getClass()) return false;
        SearchIssue that = (SearchIssue) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name) &&
                Objects.equals(publicationDate, that.publicationDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, publicationDate);
    }

    @Override
    public String toString() {
        return "SearchIssue{" + id + ", " + name + ", " + publicationDate + '}';
    }
}
