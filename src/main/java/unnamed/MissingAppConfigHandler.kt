package unnamed

/**
 * What the repository does when the app configuration is missing.
 */
class MissingAppConfigHandler
