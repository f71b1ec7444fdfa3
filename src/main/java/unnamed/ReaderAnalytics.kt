package unnamed

/**
 * The analytics of the reader screens.
 */
class ReaderAnalytics
