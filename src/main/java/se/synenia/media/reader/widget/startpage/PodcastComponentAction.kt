/*
 * Lists the actions a podcast start-page component can raise, from setup with its params and
 * component id to opening, playing, pausing, queueing and unqueueing episodes.
 */
package se.synenia.media.reader.widget.startpage

import se.synenia.prenly.domain.model.startpage.PodcastStartPageComponentParams

sealed interface PodcastComponentAction {
    data class Initialize(val params: PodcastStartPageComponentParams, val componentId: Int) : PodcastComponentAction
    data class OpenEpisode(val episode: PodcastEpisodeItem) : PodcastComponentAction
    /**
     * Carries no data, so a single object serves every request to open the podcasts view.
     */
    data object OpenPodcasts : PodcastComponentAction
    data class PlayEpisode(val episode: PodcastEpisodeItem) : PodcastComponentAction
    data class PauseEpisode(val episode: PodcastEpisodeItem) : PodcastComponentAction
    data class QueueEpisode(val episode: PodcastEpisodeItem) : PodcastComponentAction
    data class RemoveQueuedEpisode(val episode: PodcastEpisodeItem) : PodcastComponentAction
}
