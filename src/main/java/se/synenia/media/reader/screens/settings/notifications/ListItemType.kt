package se.synenia.media.reader.screens.settings.notifications

/**
 * Private, so only code in this file can use these kinds.
 */
private enum class ListItemType { NOTIFICATION_MESSAGE, TOPICS_HEADER, TOPIC_ITEM }
