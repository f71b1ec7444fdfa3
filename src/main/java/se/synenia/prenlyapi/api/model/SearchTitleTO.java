/*
 * Jackson DTO of the title behind a search hit, with value equality over id and name.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * The title a search hit belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchTitleTO {

    /**
     * The JSON key "uid" is read into an int here, unlike the string uid of SearchIssueTO. It is 0
     * when the key is missing.
     */
    @JsonProperty("uid")
    private int id;

    @JsonProperty("name")
    private String name;

    public SearchTitleTO() {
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
        SearchTitleTO that = (SearchTitleTO) o;
        // Compares the int id directly and the name null-safely.
        return id == that.id && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals.
        return Objects.hash(id, name);
    }
}
