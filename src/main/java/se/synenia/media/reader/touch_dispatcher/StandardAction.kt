package se.synenia.media.reader.touch_dispatcher

/**
 * What a view does with a gesture that starts on it: takes it as usual, keeps it from the views
 * around it, or lets it pass to the layout below.
 */
enum class StandardAction { ACCEPT, STEAL_FROM_PARENTS, IGNORE }
