package se.synenia.prenly.domain.model

/**
 * An episode of a podcast.
 */
class PodcastEpisode
