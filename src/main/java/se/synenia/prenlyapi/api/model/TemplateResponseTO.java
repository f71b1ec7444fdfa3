/*
 * Maps a JSON response onto a map of template names to templates, skipping unknown JSON fields.
 */
package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * The document templates of a title, by template name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TemplateResponseTO {

    @JsonProperty("templates")
    private Map<String, String> templates = new HashMap<>();

    public TemplateResponseTO() {
    }

    public Map<String, String> getTemplates() {
        // A JSON null leaves the field null, which gives an empty map here; otherwise callers get
        // a copy they may change.
        return templates == null ? new HashMap<>() : new HashMap<>(templates);
    }
}
