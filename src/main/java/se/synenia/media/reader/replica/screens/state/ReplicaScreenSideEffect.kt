package se.synenia.media.reader.replica.screens.state

/**
 * The side effects of the replica screen.
 */
sealed interface ReplicaScreenSideEffect
