package unnamed

/**
 * The app configuration the backend gives.
 */
class ConfigRepository
