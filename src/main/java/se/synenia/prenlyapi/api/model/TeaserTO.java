/*
 * Pairs an article id, kept as a string, with its headline, as used in the teaser list of
 * IssueMetaDataTO. Both fields decide equality and hashing.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TeaserTO {

    @JsonProperty("article_id")
    private String articleId;

    @JsonProperty("headline")
    private String headline;

    /**
     * Jackson calls this empty constructor before filling the private fields through their
     * annotations.
     */
    public TeaserTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TeaserTO teaserTO = (TeaserTO) o;
        return Objects.equals(articleId, teaserTO.articleId) &&
            Objects.equals(headline, teaserTO.headline);
    }

    public String getArticleId() {
        return articleId;
    }

    public String getHeadline() {
        return headline;
    }

    @Override
    public int hashCode() {
        return Objects.hash(articleId, headline);
    }
}
