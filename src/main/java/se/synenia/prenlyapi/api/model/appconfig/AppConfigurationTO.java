/*
 * Maps the app-configuration JSON onto a settings map and a list of tabs, each tab with its own
 * parts. Jackson fills the private fields by their JSON names and skips unknown fields at each of
 * the three levels. Each collection getter returns a new copy, or an empty collection when the
 * JSON held null.
 */
package se.synenia.prenlyapi.api.model.appconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's configuration: its settings by key (colours, flags, versions...) and its tabs. A
 * start tab holds the parts of its page, each named by its "component" and given its params.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppConfigurationTO {

    /**
     * Values keep their JSON shape, since Jackson reads an Object as a string, number, boolean,
     * null, nested map or list.
     */
    @JsonProperty("settings")
    private Map<String, Object> settings = new HashMap<>();

    @JsonProperty("tabs")
    private List<TabTO> tabs = new ArrayList<>();

    public AppConfigurationTO() {
    }

    public Map<String, Object> getSettings() {
        // The copy is shallow: nested maps and lists among the values are the very objects this
        // instance holds.
        return settings == null ? new HashMap<>() : new HashMap<>(settings);
    }

    public List<TabTO> getTabs() {
        return tabs == null ? new ArrayList<>() : new ArrayList<>(tabs);
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TabTO {

        @JsonProperty("type")
        private String type;

        @JsonProperty("name")
        private String name;

        @JsonProperty("icon")
        private String icon;

        @JsonProperty("url")
        private String url;

        /**
         * Both flags read as false when the JSON leaves them out.
         */
        @JsonProperty("show_browser_navigator")
        private boolean showBrowserNavigator;

        @JsonProperty("enable_js_bridge")
        private boolean enableJsBridge;

        @JsonProperty("extra_http_headers")
        private Map<String, String> extraHttpHeaders = new HashMap<>();

        @JsonProperty("parts")
        private List<PartTO> parts = new ArrayList<>();

        public TabTO() {
        }

        public boolean getEnableJsBridge() {
            return enableJsBridge;
        }

        public Map<String, String> getExtraHttpHeaders() {
            return extraHttpHeaders == null ? new HashMap<>() : new HashMap<>(extraHttpHeaders);
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public List<PartTO> getParts() {
            // The list is new, but the PartTO elements in it are shared with this tab.
            return parts == null ? new ArrayList<>() : new ArrayList<>(parts);
        }

        public boolean getShowBrowserNavigator() {
            return showBrowserNavigator;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PartTO {

        /**
         * An absent id reads as 0, since the field is a primitive int.
         */
        @JsonProperty("id")
        private int id;

        @JsonProperty("component")
        private String component;

        @JsonProperty("params")
        private Map<String, Object> params = new HashMap<>();

        public PartTO() {
        }

        public String getComponent() {
            return component;
        }

        public int getId() {
            return id;
        }

        public Map<String, Object> getParams() {
            // As with getSettings, the copy is shallow, and a null params gives an empty map.
            return params == null ? new HashMap<>() : new HashMap<>(params);
        }
    }
}
