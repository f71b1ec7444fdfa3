package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Where the audio of a podcast episode can be played from.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PodcastEpisodeAudioTO {

    @JsonProperty("audio_url")
    private String audioUrl;

    public PodcastEpisodeAudioTO() {
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
