package se.synenia.media.reader.replica.screens

/**
 * An item an interstitial ad can be placed before.
 */
sealed interface ReplicaAdAnchor : ReplicaItem
