package se.synenia.media.reader.replica.screens.state

/**
 * Handles the actions of the replica screen.
 */
interface ReplicaScreenActionProcessor {

    operator fun invoke(action: ReplicaScreenAction)
}
