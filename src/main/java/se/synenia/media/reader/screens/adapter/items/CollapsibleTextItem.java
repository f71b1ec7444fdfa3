package se.synenia.media.reader.screens.adapter.items;

/**
 * An item whose text is shortened until it is opened up.
 */
public interface CollapsibleTextItem extends PublicationPreviewAdapterItem {
}
