package se.synenia.media.reader.replica

/**
 * Placeholder for the search hits to mark on replica pages (issue 10 brings it).
 */
class ReplicaSearchBoxes
