package se.synenia.prenlyapi.api.model.appconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A text the backend sets for one key of the app, in the requested locale.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomStringTO {

    @JsonProperty("value")
    private String value;

    public CustomStringTO() {
    }

    public String getValue() {
        return value;
    }
}
