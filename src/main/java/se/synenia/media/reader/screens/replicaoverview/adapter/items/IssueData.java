package se.synenia.media.reader.screens.replicaoverview.adapter.items;

import java.util.List;

import se.synenia.prenly.domain.model.IssueIdentifier;

/**
 * The overview entries of one issue; an issue not fetched yet is not loaded and has a placeholder
 * entry.
 */
public class IssueData {
    public final IssueIdentifier issueIdentifier;
    private final List<OverviewItem> overviewItems;
    private final boolean loaded;

    public IssueData(IssueIdentifier issueIdentifier, List<OverviewItem> overviewItems, boolean loaded) {
        this.issueIdentifier = issueIdentifier;
        this.overviewItems = overviewItems;
        this.loaded = loaded;
    }

    public List<OverviewItem> getOverviewItems() {
        return overviewItems;
    }

    public IssueData setSpreads(List<OverviewItem> overviewItems) {
        return new IssueData(issueIdentifier, overviewItems, loaded);
    }

    public boolean isLoaded() {
        return loaded;
    }
}
