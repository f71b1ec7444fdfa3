/*
 * Jackson DTO of an issue part with value equality, so two parts that hold the same id, name and
 * page count compare equal.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * One part (section) of an issue as listed with the issue.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssuePartTO {

    /**
     * Stays 0 when the JSON has no id, and likewise pageCount stays 0 when its key is missing.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("page_count")
    private int pageCount;

    public IssuePartTO() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IssuePartTO that = (IssuePartTO) o;
        // Compares the two ints directly and the name with Objects.equals, so two parts with null
        // names are equal when their numbers match.
        return id == that.id && pageCount == that.pageCount && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal parts hash alike in sets and
        // maps.
        return Objects.hash(id, name, pageCount);
    }
}
