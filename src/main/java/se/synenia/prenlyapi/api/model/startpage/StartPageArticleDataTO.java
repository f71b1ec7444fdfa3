/*
 * Jackson fills the article list and each ArticleTO, with its ids, texts, optional page and
 * section, and nested thumbnail and audio objects, skipping unknown JSON fields at both levels.
 */
package se.synenia.prenlyapi.api.model.startpage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import se.synenia.prenlyapi.api.model.MediaTO;
import se.synenia.prenlyapi.api.model.audio.ArticleAudioTO;

/**
 * The articles an "articles" part of the start page shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StartPageArticleDataTO {

    @JsonProperty("articles")
    private List<ArticleTO> articles = new ArrayList<>();

    public StartPageArticleDataTO() {
    }

    public List<ArticleTO> getArticles() {
        // A JSON null gives an empty list; otherwise the list is new, but its ArticleTO elements
        // are shared.
        return articles == null ? new ArrayList<>() : new ArrayList<>(articles);
    }

    /**
     * page_no and section_name may be absent and then stay null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ArticleTO {

        /**
         * Article ids are longs while titleId is an int; either reads as 0 when absent.
         */
        @JsonProperty("id")
        private long id;

        @JsonProperty("title_id")
        private int titleId;

        /**
         * Read from the JSON key issue_uid as a string.
         */
        @JsonProperty("issue_uid")
        private String issueId;

        @JsonProperty("headline")
        private String headline;

        @JsonProperty("excerpt")
        private String excerpt;

        /**
         * Unlike the primitive ids, a boxed Integer lets a missing page be told apart from page 0.
         */
        @JsonProperty("page_no")
        private Integer pageNumber;

        @JsonProperty("section_name")
        private String sectionName;

        /**
         * Nested objects are null when absent, and the getters return them as held, without
         * copying.
         */
        @JsonProperty("thumbnail")
        private MediaTO thumbnail;

        @JsonProperty("audio")
        private ArticleAudioTO audio;

        public ArticleTO() {
        }

        public ArticleAudioTO getAudio() {
            return audio;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getHeadline() {
            return headline;
        }

        public long getId() {
            return id;
        }

        public String getIssueId() {
            return issueId;
        }

        public Integer getPageNumber() {
            return pageNumber;
        }

        public String getSectionName() {
            return sectionName;
        }

        public MediaTO getThumbnail() {
            return thumbnail;
        }

        public int getTitleId() {
            return titleId;
        }
    }
}
