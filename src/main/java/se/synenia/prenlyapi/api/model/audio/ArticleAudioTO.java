package se.synenia.prenlyapi.api.model.audio;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The read-aloud audio of an article; the duration is in seconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticleAudioTO {

    @JsonProperty("audio_url")
    private String audioUrl;

    @JsonProperty("duration")
    private int duration;

    public ArticleAudioTO() {
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getDuration() {
        return duration;
    }
}
