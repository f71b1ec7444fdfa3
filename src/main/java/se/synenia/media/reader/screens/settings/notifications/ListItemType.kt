package se.synenia.media.reader.screens.settings.notifications

/**
 * Internal, so only code of this module can use these kinds.
 */
internal enum class ListItemType { NOTIFICATION_MESSAGE, TOPICS_HEADER, TOPIC_ITEM }
