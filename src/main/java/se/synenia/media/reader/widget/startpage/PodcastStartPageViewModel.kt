package se.synenia.media.reader.widget.startpage

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import se.synenia.media.reader.R
import se.synenia.media.reader.audio.AudioPlayerView.AudioQueueItemModel
import se.synenia.media.reader.audio.AudioPlayerViewModel
import se.synenia.media.reader.audio.PlayerState
import se.synenia.media.reader.audio.PlayerStateHolder
import se.synenia.media.reader.podcastmanager.PodcastManager
import se.synenia.media.reader.podcastmanager.needsLogin
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeSideEffect
import se.synenia.prenly.domain.model.PodcastEpisode

/**
 * The state of a podcast block of the start page: the episodes the backend gives the component,
 * and what the app's player does with them. Its side effects are those of the episode page.
 */
class PodcastStartPageViewModel(private val podcastManager: PodcastManager) : ViewModel(),
    ContainerHost<List<PodcastEpisodeItem>, PodcastEpisodeSideEffect> {

    var playerState = PlayerState()
        private set

    override val container = container<List<PodcastEpisodeItem>, PodcastEpisodeSideEffect>(emptyList()) {
        startObservingAudioState()
    }

    val state = container.stateFlow

    fun onAction(action: PodcastComponentAction) {
        when (action) {
            is PodcastComponentAction.Initialize -> loadEpisodes(action.componentId)
            is PodcastComponentAction.PlayEpisode -> startPlaying(action.episode.episode)
            is PodcastComponentAction.PauseEpisode -> intent {
                AudioPlayerViewModel.pause()
                reduce(reducer(PodcastStartPageAction(action.episode, 0)))
            }
            is PodcastComponentAction.QueueEpisode -> intent {
                val url = episodeAudio(action.episode.episode) ?: return@intent
                PodcastStartPageAction(action.episode, 1).invoke(url)
            }
            is PodcastComponentAction.RemoveQueuedEpisode -> AudioPlayerViewModel.removeFromQueue(action.episode.episode.slug)
            // The block opens these itself
            is PodcastComponentAction.OpenEpisode, PodcastComponentAction.OpenPodcasts -> Unit
        }
    }

    private fun loadEpisodes(componentId: Int) = intent {
        val result = podcastManager.requestStartPageEpisodes(componentId)
        if (result.indicatesSuccess()) {
            reduce(reducer(PodcastStartPageBoundIntent(this@PodcastStartPageViewModel, result.data, 2)))
        } else {
            postSideEffect(PodcastEpisodeSideEffect.ShowError(R.string.an_error_occurred))
        }
    }

    private fun startPlaying(episode: PodcastEpisode) = intent {
        reduce(reducer(PodcastStartPageBoundIntent(this@PodcastStartPageViewModel, episode.slug, 0)))
        val url = episodeAudio(episode)
        if (url == null) {
            reduce(reducer(PodcastStartPageBoundIntent(this@PodcastStartPageViewModel, episode.slug, 1)))
        } else {
            AudioPlayerViewModel.play(episode.toAudioItem(url))
        }
    }

    // Runs for as long as the view model, so it does not keep the app from counting as idle
    private fun startObservingAudioState() = intent(registerIdling = false) {
        PlayerStateHolder.playerStateFlow.collect {
            playerState = it
            reduce(reducer(PodcastStartPageAction(this@PodcastStartPageViewModel, 2)))
        }
    }

    /**
     * The URL of the episode's audio, or null after asking a user who is not logged in to log in
     * (a premium episode) or showing the error.
     */
    private suspend fun Syntax<List<PodcastEpisodeItem>, PodcastEpisodeSideEffect>.episodeAudio(
        episode: PodcastEpisode,
    ): String? {
        val result = podcastManager.requestEpisodeAudio(episode.podcastSlug, episode.slug)
        when {
            result.indicatesSuccess() -> return result.data
            result.needsLogin() -> postSideEffect(PodcastEpisodeSideEffect.Authenticate)
            else -> postSideEffect(PodcastEpisodeSideEffect.ShowError(R.string.an_error_occurred))
        }
        return null
    }
}

private fun PodcastEpisode.toAudioItem(url: String) = AudioQueueItemModel(slug, url, title, duration)

/**
 * The items as the player has them: playing the one it plays, in the playlist those it queues.
 */
private fun List<PodcastEpisodeItem>.withPlayer(player: PlayerState, playingSlug: String? = player.item?.id.takeIf { player.isPlaying }) =
    map { item ->
        item.copy(isPlaying = item.episode.slug == playingSlug, inPlaylist = player.queue.any { it.id == item.episode.slug })
    }

@Suppress("UNCHECKED_CAST")
private fun reducer(function: Function1<*, *>) = function as IntentContext<List<PodcastEpisodeItem>>.() -> List<PodcastEpisodeItem>

/*
 * The reducers and callbacks of the view model that its dispatchers (PodcastStartPageBoundIntent,
 * PodcastStartPageAction) call by these names.
 */

object PodcastStartPageLoaded {
    @JvmStatic
    fun withEpisodes(viewModel: PodcastStartPageViewModel, episodes: List<PodcastEpisode>, context: IntentContext<List<PodcastEpisodeItem>>) =
        episodes.map { PodcastEpisodeItem(it) }.withPlayer(viewModel.playerState)
}

/**
 * markPlaying marks the episode as playing while its audio is fetched; withPlayerState goes back to what the player does
 * when it cannot be.
 */
object PodcastStartPagePlay {
    @JvmStatic
    fun markPlaying(viewModel: PodcastStartPageViewModel, slug: String, context: IntentContext<List<PodcastEpisodeItem>>) =
        context.state.withPlayer(viewModel.playerState, slug)

    @JvmStatic
    fun withPlayerState(viewModel: PodcastStartPageViewModel, slug: String, context: IntentContext<List<PodcastEpisodeItem>>) =
        context.state.withPlayer(viewModel.playerState)
}

object PodcastStartPagePaused {
    @JvmStatic
    fun markPaused(item: PodcastEpisodeItem, context: IntentContext<List<PodcastEpisodeItem>>) =
        context.state.map { if (it.episode.slug == item.episode.slug) it.copy(isPlaying = false) else it }
}

object PodcastStartPageQueue {
    @JvmStatic
    fun queueEpisode(item: PodcastEpisodeItem, audioUrl: String): Any {
        AudioPlayerViewModel.queue(item.episode.toAudioItem(audioUrl))
        return Unit
    }
}

object PodcastStartPagePlayerState {
    @JvmStatic
    fun withPlayerState(viewModel: PodcastStartPageViewModel, context: IntentContext<List<PodcastEpisodeItem>>) =
        context.state.withPlayer(viewModel.playerState)
}
