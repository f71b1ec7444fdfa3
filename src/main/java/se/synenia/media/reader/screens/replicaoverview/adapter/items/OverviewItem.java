package se.synenia.media.reader.screens.replicaoverview.adapter.items;

/**
 * An entry of the issue overview.
 */
public interface OverviewItem {
    Bookmark getBookmark();

    boolean isSelected();
}
