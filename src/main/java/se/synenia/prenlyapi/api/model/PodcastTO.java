/*
 * Jackson DTO of a podcast channel. Strings stay null when missing, and premium is false when
 * missing.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A podcast channel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PodcastTO {

    /**
     * The slug is a string key, and getPodcast looks a channel up by a slug in its path.
     */
    @JsonProperty("slug")
    private String slug;

    @JsonProperty("name")
    private String name;

    @JsonProperty("description")
    private String description;

    @JsonProperty("image_url")
    private String imageUrl;

    /**
     * A primitive flag, so a channel without the key counts as not premium.
     */
    @JsonProperty("premium")
    private boolean premium;

    public PodcastTO() {
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isPremium() {
        return premium;
    }
}
