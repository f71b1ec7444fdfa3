/*
 * Jackson DTO of one podcast episode. Missing numbers and flags fall back to 0 and false, and
 * missing strings stay null.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.LocalDate;

/**
 * One episode of a podcast channel. The duration is in seconds.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PodcastEpisodeTO {

    @JsonProperty("guid")
    private String guid;

    @JsonProperty("slug")
    private String slug;

    @JsonProperty("podcast_slug")
    private String podcastSlug;

    @JsonProperty("podcast_name")
    private String podcastName;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    /**
     * JodaModule in the shared object mapper reads this as a plain date with no time part.
     */
    @JsonProperty("publication_date")
    private LocalDate publicationDate;

    /**
     * An int number of seconds, and 0 when the JSON has no duration.
     */
    @JsonProperty("duration")
    private int duration;

    @JsonProperty("image_url")
    private String imageUrl;

    /**
     * False unless the backend marks the episode premium.
     */
    @JsonProperty("premium")
    private boolean premium;

    public PodcastEpisodeTO() {
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getGuid() {
        return guid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPodcastName() {
        return podcastName;
    }

    public String getPodcastSlug() {
        return podcastSlug;
    }

    public LocalDate getPublicationDate() {
        return publicationDate;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPremium() {
        return premium;
    }
}
