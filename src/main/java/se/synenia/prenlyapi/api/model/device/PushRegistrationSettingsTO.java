/*
 * Carries a device's push settings: Jackson fills it from JSON through the no-argument
 * constructors, or a caller builds it with the argument constructors, which copy the lists they
 * get. Unknown JSON fields are skipped for the settings and for each topic, and each list getter
 * returns a new copy.
 */
package se.synenia.prenlyapi.api.model.device;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The push settings of this device: whether pushes are on, their language, the topics offered
 * with the ones subscribed to, and the titles whose new issues are downloaded on a push.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushRegistrationSettingsTO {

    /**
     * When the JSON leaves this out, pushes read as off.
     */
    @JsonProperty("enabled")
    private boolean enabled;

    @JsonProperty("language")
    private String language;

    @JsonProperty("topics")
    private List<TopicTO> topics = new ArrayList<>();

    @JsonProperty("automatic_download_title_ids")
    private List<Integer> automaticDownloadTitleIds = new ArrayList<>();

    public PushRegistrationSettingsTO() {
    }

    public PushRegistrationSettingsTO(boolean enabled, String language, List<TopicTO> topics,
                                      List<Integer> automaticDownloadTitleIds) {
        this.enabled = enabled;
        this.language = language;
        // The topics and automaticDownloadTitleIds arguments must not be null, as the ArrayList
        // copy constructor throws NullPointerException; copying keeps the caller's later changes
        // out of this object.
        this.topics = new ArrayList<>(topics);
        this.automaticDownloadTitleIds = new ArrayList<>(automaticDownloadTitleIds);
    }

    public List<Integer> getAutomaticDownloadTitleIds() {
        // A null field, as after a JSON null, gives an empty list.
        return automaticDownloadTitleIds == null ? new ArrayList<>() : new ArrayList<>(automaticDownloadTitleIds);
    }

    public String getLanguage() {
        return language;
    }

    public List<TopicTO> getTopics() {
        return topics == null ? new ArrayList<>() : new ArrayList<>(topics);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TopicTO {

        @JsonProperty("id")
        private int id;

        @JsonProperty("name")
        private String name;

        /**
         * This reads as false when the JSON leaves it out; id likewise reads as 0.
         */
        @JsonProperty("subscribed")
        private boolean subscribed;

        public TopicTO() {
        }

        public TopicTO(int id, String name, boolean subscribed) {
            this.id = id;
            this.name = name;
            this.subscribed = subscribed;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSubscribed() {
            return subscribed;
        }
    }
}
