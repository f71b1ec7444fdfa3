/*
 * Describes one title as Jackson binds it from JSON: identity and naming, archive and
 * automatic-download visibility flags, sort order, publish dates, media and a nested sharing
 * settings object. Sharing questions go through getSharing, which falls back to a new default
 * settings object, so isArticleSharingAllowed and isSpreadSharingAllowed never dereference a null
 * field. Fields with initializers keep those values when their key is missing from the JSON.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AvailableTitlesTO {

    /**
     * The JSON key uid is bound to this int id, and an absent key leaves 0.
     */
    @JsonProperty("uid")
    private int id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("slug")
    private String slug;

    @JsonProperty("locale")
    private String locale;

    @JsonProperty("default_template_id")
    private String defaultTemplateId;

    @JsonProperty("type")
    private String type;

    /**
     * Starts as a default instance so a response without the sharing key still has settings. An
     * explicit JSON null replaces it with null, which getSharing covers.
     */
    @JsonProperty("sharing")
    private TitleSharingTO sharing = new TitleSharingTO();

    @JsonProperty("visible_in_archive")
    private boolean visibleInArchive;

    @JsonProperty("preselected_in_archive")
    private boolean preselectedInArchive;

    @JsonProperty("visible_in_automatic_downloads")
    private boolean visibleInAutomaticDownloads;

    @JsonProperty("preselected_in_automatic_downloads")
    private boolean preselectedInAutomaticDownloads;

    @JsonProperty("is_user_preferred_option")
    private boolean isUserPreferredOption;

    /**
     * Fed by the key user_searchable and read through isUserSearchable.
     */
    @JsonProperty("user_searchable")
    private boolean isUserSearchable;

    @JsonProperty("sortorder")
    private int sortorder;

    @JsonProperty("description")
    private String description;

    @JsonProperty("latest_publish_date")
    private String latestPublishDate;

    @JsonProperty("latest_publish_date_including_versions")
    private String latestPublishDateIncludingVersions;

    @JsonProperty("relative_path")
    private String relativePath;

    @JsonProperty("thumbnail")
    private MediaTO thumbnail = null;

    @JsonProperty("logo")
    private MediaTO logo = null;

    /**
     * Defaults to true, so a title counts as enabled unless the JSON sends false.
     */
    @JsonProperty("enabled_in_title_pages")
    private boolean enabledInTitlePages = true;

    public AvailableTitlesTO() {
    }

    /**
     * Compares id, sort order, every boolean flag, sharing, logo and most string fields.
     * Description and thumbnail are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AvailableTitlesTO that = (AvailableTitlesTO) o;
        return id == that.id &&
            visibleInArchive == that.visibleInArchive &&
            preselectedInArchive == that.preselectedInArchive &&
            visibleInAutomaticDownloads == that.visibleInAutomaticDownloads &&
            preselectedInAutomaticDownloads == that.preselectedInAutomaticDownloads &&
            isUserPreferredOption == that.isUserPreferredOption &&
            isUserSearchable == that.isUserSearchable &&
            sortorder == that.sortorder &&
            enabledInTitlePages == that.enabledInTitlePages &&
            Objects.equals(defaultTemplateId, that.defaultTemplateId) &&
            Objects.equals(name, that.name) &&
            Objects.equals(slug, that.slug) &&
            Objects.equals(sharing, that.sharing) &&
            Objects.equals(locale, that.locale) &&
            Objects.equals(type, that.type) &&
            Objects.equals(latestPublishDate, that.latestPublishDate) &&
            Objects.equals(latestPublishDateIncludingVersions, that.latestPublishDateIncludingVersions) &&
            Objects.equals(relativePath, that.relativePath) &&
            Objects.equals(logo, that.logo);
    }

    public String getDefaultTemplateId() {
        return defaultTemplateId;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getLatestPublishDate() {
        return latestPublishDate;
    }

    public String getLatestPublishDateIncludingVersions() {
        return latestPublishDateIncludingVersions;
    }

    public String getLocale() {
        return locale;
    }

    public MediaTO getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getRelativePath() {
        return relativePath;
    }

    /**
     * When the field is null, a new TitleSharingTO is built on each call, so changes made to that
     * returned object are not kept.
     */
    public TitleSharingTO getSharing() {
        return sharing == null ? new TitleSharingTO() : sharing;
    }

    public String getSlug() {
        return slug;
    }

    public int getSortorder() {
        return sortorder;
    }

    public MediaTO getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    /**
     * Hashes only fields that equals also compares, and additionally leaves out isUserSearchable,
     * so equal titles keep equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name, slug, locale, defaultTemplateId, type, sharing, visibleInArchive,
            preselectedInArchive, visibleInAutomaticDownloads, preselectedInAutomaticDownloads,
            isUserPreferredOption, sortorder, latestPublishDate, latestPublishDateIncludingVersions,
            enabledInTitlePages, relativePath, logo);
    }

    /**
     * Reads the sharing settings through getSharing, never the raw field, so a null sharing value
     * is not dereferenced here.
     */
    public boolean isArticleSharingAllowed() {
        return getSharing().getArticleSharingEnabled();
    }

    public boolean isEnabledInTitlePages() {
        return enabledInTitlePages;
    }

    public boolean isPreselectedInArchive() {
        return preselectedInArchive;
    }

    public boolean isPreselectedInAutomaticDownloads() {
        return preselectedInAutomaticDownloads;
    }

    /**
     * Uses the same null fallback as isArticleSharingAllowed but reads the spread flag instead.
     */
    public boolean isSpreadSharingAllowed() {
        return getSharing().getSpreadSharingEnabled();
    }

    public boolean isUserPreferredOption() {
        return isUserPreferredOption;
    }

    public boolean isUserSearchable() {
        return isUserSearchable;
    }

    public boolean isVisibleInArchive() {
        return visibleInArchive;
    }

    public boolean isVisibleInAutomaticDownloads() {
        return visibleInAutomaticDownloads;
    }
}
