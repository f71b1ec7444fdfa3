/*
 * Jackson DTO of the episodes shown by one start page podcast component.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The episodes a podcast block of the start page shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PodcastStartPageEpisodeResultTO {

    @JsonProperty("episodes")
    private List<PodcastEpisodeTO> episodes = new ArrayList<>();

    public PodcastStartPageEpisodeResultTO() {
    }

    public List<PodcastEpisodeTO> getEpisodes() {
        // Returns a fresh list, which is empty when the JSON held null, so callers can change it
        // freely.
        return episodes == null ? new ArrayList<>() : new ArrayList<>(episodes);
    }
}
