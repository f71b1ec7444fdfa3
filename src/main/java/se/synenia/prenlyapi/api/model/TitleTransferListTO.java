package se.synenia.prenlyapi.api.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite titles kept on this device that can be moved to the user's account.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TitleTransferListTO {

    @JsonProperty("title_ids")
    private List<Integer> titleIds = new ArrayList<>();

    public TitleTransferListTO() {
    }

    public List<Integer> getTitleIds() {
        return titleIds == null ? new ArrayList<>() : new ArrayList<>(titleIds);
    }
}
