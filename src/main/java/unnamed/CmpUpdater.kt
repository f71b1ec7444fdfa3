package unnamed

/**
 * Passes the consent platform of a new app configuration on.
 */
class CmpUpdater
