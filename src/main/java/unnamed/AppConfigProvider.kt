package unnamed

/**
 * Gives the app configuration.
 */
interface AppConfigProvider
