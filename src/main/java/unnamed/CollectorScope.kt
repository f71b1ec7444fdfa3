package unnamed

/**
 * The scope a SuspendCollector is invoked with.
 */
interface CollectorScope
