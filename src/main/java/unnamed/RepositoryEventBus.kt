package unnamed

/**
 * The event bus the repository posts its events on.
 */
class RepositoryEventBus
