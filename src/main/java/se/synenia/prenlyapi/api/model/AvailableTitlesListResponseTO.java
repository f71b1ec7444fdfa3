package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles the user may see, in the order the backend gives.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AvailableTitlesListResponseTO {

    @JsonProperty("titles")
    private List<AvailableTitlesTO> titles = new ArrayList<>();

    public AvailableTitlesListResponseTO() {
    }

    public List<AvailableTitlesTO> getTitles() {
        return titles == null ? new ArrayList<>() : new ArrayList<>(titles);
    }
}
