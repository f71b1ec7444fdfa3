/*
 * Jackson DTO of the logged-in user. Every field is optional, and the favourite ids come back as a
 * fresh list.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user, with the titles they marked as favourites.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MeTO {

    @JsonProperty("id")
    private String id;

    @JsonProperty("username")
    private String username;

    @JsonProperty("firstname")
    private String firstname;

    @JsonProperty("lastname")
    private String lastname;

    /**
     * Starts as an empty list, so a reply without the key still gives no favourites instead of
     * null.
     */
    @JsonProperty("favorite_title_ids")
    private List<Integer> favoriteTitleIds = new ArrayList<>();

    public MeTO() {
    }

    public List<Integer> getFavoriteTitleIds() {
        // Returns a copy, so a caller that adds or removes ids does not change this object. A JSON
        // null also comes back as an empty list.
        return favoriteTitleIds == null ? new ArrayList<>() : new ArrayList<>(favoriteTitleIds);
    }

    public String getFirstname() {
        return firstname;
    }

    public String getId() {
        return id;
    }

    public String getLastname() {
        return lastname;
    }

    public String getUsername() {
        return username;
    }
}
