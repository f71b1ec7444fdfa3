package unnamed

/**
 * The custom content of the app configuration: its strings and languages.
 */
class CustomContentRepository
