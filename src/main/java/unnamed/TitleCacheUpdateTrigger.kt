package unnamed

/**
 * Tells the title cache to update.
 */
class TitleCacheUpdateTrigger
