/*
 * Jackson DTO holding only a section name, and equality depends on that name alone.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The section of the issue a search hit was found in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchSectionTO {

    /**
     * Null when the hit has no section name.
     */
    @JsonProperty("name")
    private String name;

    public SearchSectionTO() {
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Safe to cast after the class check, and two sections with null names are equal.
        return Objects.equals(name, ((SearchSectionTO) o).name);
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null name, which matches equals.
        return Objects.hashCode(name);
    }
}
