package se.synenia.media.reader.replica.screens.state

/**
 * Placeholder for a screen of the replica reader to open (issue 10 brings it).
 */
class ReplicaSubDestination
