package se.synenia.media.reader.replica.screens.state

/**
 * The state of the replica screen.
 */
sealed interface ReplicaScreenState {

    object Loading : ReplicaScreenState
}
