/*
 * Holds the name of the section a search hit was found in, as an immutable value whose equality
 * and hash rest on that name alone; a null name equals another null name.
 */
package se.synenia.prenly.domain.model.archive;

import java.util.Objects;

/**
 * The section of the issue a search hit was found in.
 */
public class SearchSection {

    private final String name;

    public SearchSection(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(name, ((SearchSection) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return "SearchSection{" + name + '}';
    }
}
