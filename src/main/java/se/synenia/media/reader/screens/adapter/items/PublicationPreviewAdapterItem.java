package se.synenia.media.reader.screens.adapter.items;

/**
 * An item of the archive list; its id stays the same while its content changes.
 */
public interface PublicationPreviewAdapterItem {
    long getId();
}
