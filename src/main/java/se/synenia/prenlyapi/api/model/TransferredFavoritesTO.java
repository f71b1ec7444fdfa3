/*
 * Maps a JSON response onto the account's list of title ids, skipping unknown JSON fields.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite titles of the account after a transfer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransferredFavoritesTO {

    @JsonProperty("title_ids")
    private List<Integer> titleIds = new ArrayList<>();

    public TransferredFavoritesTO() {
    }

    public List<Integer> getTitleIds() {
        // A JSON null leaves the field null, which gives an empty list here; otherwise callers get
        // a copy.
        return titleIds == null ? new ArrayList<>() : new ArrayList<>(titleIds);
    }
}
