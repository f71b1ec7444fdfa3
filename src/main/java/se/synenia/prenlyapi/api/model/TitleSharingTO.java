/*
 * Reads the two sharing flags from JSON, skipping unknown fields, and compares instances by those
 * flags alone.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What of a title may be shared. Both are off unless the JSON turns them on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TitleSharingTO {

    @JsonProperty("spread_sharing_enabled")
    private boolean spreadSharingEnabled;

    @JsonProperty("article_sharing_enabled")
    private boolean articleSharingEnabled;

    public TitleSharingTO() {
    }

    public boolean getArticleSharingEnabled() {
        return articleSharingEnabled;
    }

    public boolean getSpreadSharingEnabled() {
        return spreadSharingEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass never equals a TitleSharingTO.
        if (o == null || getClass() != o.getClass()) return false;
        TitleSharingTO that = (TitleSharingTO) o;
        return spreadSharingEnabled == that.spreadSharingEnabled && articleSharingEnabled == that.articleSharingEnabled;
    }

    @Override
    public int hashCode() {
        // Spread is the 2 bit and article the 1 bit, so the four flag pairs hash to 0 through 3;
        // for example, spread on and article off gives 2.
        return (spreadSharingEnabled ? 2 : 0) + (articleSharingEnabled ? 1 : 0);
    }
}
