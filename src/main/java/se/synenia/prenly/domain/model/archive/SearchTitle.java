/*
 * Holds the id and name of the title a search hit belongs to, as an immutable value; two instances
 * are equal only when both id and name match, so one id under two names counts as two titles.
 */
package se.synenia.prenly.domain.model.archive;

import java.util.Objects;

/**
 * The title a search hit belongs to.
 */
public class SearchTitle {

    private final int id;
    private final String name;

    public SearchTitle(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchTitle that = (SearchTitle) o;
        return id == that.id && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "SearchTitle{" + id + ", " + name + '}';
    }
}
