/*
 * Jackson DTO that holds the active interstitial ads of a title as a list.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The interstitial ads that are active for a title.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InterstitialAdsResponseTO {

    @JsonProperty("ads")
    private List<InterstitialAdsTO> ads = new ArrayList<>();

    public InterstitialAdsResponseTO() {
    }

    public List<InterstitialAdsTO> getAds() {
        // Hands out a new list each time, so callers cannot change the DTO. An explicit JSON null
        // gives an empty list.
        return ads == null ? new ArrayList<>() : new ArrayList<>(ads);
    }
}
