package se.synenia.media.reader.podcastmanager

import se.synenia.prenly.domain.model.Repository

/**
 * Gives the podcasts.
 */
class PodcastManager(private val repository: Repository)
