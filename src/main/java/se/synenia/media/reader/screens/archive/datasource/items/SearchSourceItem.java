package se.synenia.media.reader.screens.archive.datasource.items;

/**
 * An item of the archive: a search hit or an issue.
 */
public interface SearchSourceItem {
}
