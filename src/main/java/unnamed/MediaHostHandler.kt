package unnamed

/**
 * Where the media of issues are fetched from.
 */
class MediaHostHandler
