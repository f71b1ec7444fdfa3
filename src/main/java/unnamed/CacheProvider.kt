package unnamed

/**
 * Gives the app's caches.
 */
class CacheProvider
