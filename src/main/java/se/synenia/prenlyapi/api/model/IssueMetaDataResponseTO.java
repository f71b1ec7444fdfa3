/*
 * Jackson wrapper around the metadata object of an issue answer.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to an issue metadata request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IssueMetaDataResponseTO {

    @JsonProperty("metadata")
    private IssueMetaDataTO metadata;

    public IssueMetaDataResponseTO() {
    }

    public IssueMetaDataTO getMetadata() {
        // Null when the answer has no metadata key or holds null there.
        return metadata;
    }
}
