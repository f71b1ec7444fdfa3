/*
 * Holds one interstitial ad entry bound from JSON: a name and uid, lists of page and part numbers,
 * and separate scripts for portrait and landscape orientation. All six fields take part in equals
 * and hashCode.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InterstitialAdsTO {

    @JsonProperty("name")
    private String name;

    @JsonProperty("uid")
    private String uid;

    /**
     * Has no initializer, so it stays null when the pages key is absent; parts behaves the same.
     */
    @JsonProperty("pages")
    private List<Integer> pages;

    @JsonProperty("parts")
    private List<Integer> parts;

    @JsonProperty("script_portrait")
    private String scriptPortrait;

    @JsonProperty("script_landscape")
    private String scriptLandscape;

    public InterstitialAdsTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InterstitialAdsTO that = (InterstitialAdsTO)o;
        return Objects.equals(name, that.name) &&
            Objects.equals(uid, that.uid) &&
            Objects.equals(pages, that.pages) &&
            Objects.equals(parts, that.parts) &&
            Objects.equals(scriptPortrait, that.scriptPortrait) &&
            Objects.equals(scriptLandscape, that.scriptLandscape);
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself rather than a copy, so the result may be null and changes
     * made through it alter this object. getParts behaves the same way.
     */
    public List<Integer> getPages() {
        return pages;
    }

    public List<Integer> getParts() {
        return parts;
    }

    public String getScriptLandscape() {
        return scriptLandscape;
    }

    public String getScriptPortrait() {
        return scriptPortrait;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, uid, pages, parts, scriptPortrait, scriptLandscape);
    }
}
