/*
 * Keeps the state of a podcast episode page in an Orbit container and drives the app-wide audio
 * player from it. When the container starts, it loads the episode and starts collecting the global
 * player state, as two separate intents. Loading takes the episode passed in, or else requests it
 * by id. Each player emission is copied into playerState before a reduce, and withPlayerState
 * reads that field through the view model. Play and queue first request the episode's audio URL
 * and only then call the player, and failures come back as one-shot side effects. Every state
 * change is a reduce with a dispatcher object cast to a reducer, and the objects at the end of the
 * file build the new state by copying the current one.
 */
package se.synenia.media.reader.screens.podcastepisode

import androidx.lifecycle.ViewModel
import kotlin.time.Duration.Companion.seconds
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
import se.synenia.prenly.domain.model.PodcastEpisode

/**
 * The state of a podcast episode page: the episode it is given, or else the one its id names,
 * and what the app's player does with it.
 */
class PodcastEpisodeViewModel(
    private val podcastId: String,
    private val podcastName: String?,
    private val coverImageUrl: String?,
    private val episodeId: String?,
    private val episode: PodcastEpisode?,
    private val podcastManager: PodcastManager,
) : ViewModel(), ContainerHost<PodcastEpisodeState, PodcastEpisodeSideEffect> {

    /**
     * Written only by the player-state observer; kept as a field because the reducer that marks
     * playing and queued state gets the view model, not the emitted value.
     */
    var playerState = PlayerState()
        private set

    /**
     * Loading and observing run as separate intents, because the observer's collect never returns
     * and would otherwise block the load.
     */
    override val container = container<PodcastEpisodeState, PodcastEpisodeSideEffect>(PodcastEpisodeState()) {
        loadPodcast()
        startObservingAudioState()
    }

    /**
     * PodcastEpisodeQueue reads the current episode from this flow's value when it is called.
     */
    val state = container.stateFlow

    fun onAction(action: PodcastEpisodeAction) {
        when (action) {
            PodcastEpisodeAction.PlayEpisode -> intent {
                // Until an episode has loaded, or when loading failed, state.episode is null and
                // play does nothing.
                val item = state.episode ?: return@intent
                // The URL returned by the request goes straight into the audio item, so the item's
                // own mediaUrl, which stays empty, is never used for playback.
                withEpisodeAudio(item) { AudioPlayerViewModel.play(item.toAudioItem(it)) }
            }
            PodcastEpisodeAction.PauseEpisode -> intent {
                AudioPlayerViewModel.pause()
                // Pausing needs no request, so the player is paused first and the state is reduced
                // afterwards.
                reduce(reducer(PodcastEpisodeIntentRouter(2)))
            }
            PodcastEpisodeAction.QueueEpisode -> intent {
                val item = state.episode ?: return@intent
                // This dispatcher is bound to this view model and is called with the audio URL
                // only if the request succeeds.
                val queue = PodcastEpisodeViewModelIntent(this@PodcastEpisodeViewModel, 0)
                withEpisodeAudio(item) { queue(it) }
            }
            // Runs at once, outside any intent, and removes the episode from the queue by its id.
            // Nothing happens when no episode has loaded.
            PodcastEpisodeAction.RemoveQueuedEpisode -> state.value.episode?.let { AudioPlayerViewModel.removeFromQueue(it.id) }
            is PodcastEpisodeAction.ScreenScrolled -> intent { reduce(reducer(PodcastEpisodeBoundIntent(action, 1))) }
        }
    }

    private fun loadPodcast() = intent {
        reduce(reducer(PodcastEpisodeIntentRouter(0)))
        // No request is made when an episode was passed in. A null episodeId is sent as an empty
        // string.
        val loaded = episode ?: podcastManager.requestEpisode(podcastId, episodeId.orEmpty()).let {
            // On failure the item is never built, so state.episode stays null and every later play
            // or queue action returns early.
            if (!it.indicatesSuccess()) {
                reduce(reducer(PodcastEpisodeIntentRouter(1)))
                postSideEffect(PodcastEpisodeSideEffect.ShowError(R.string.an_error_occurred))
                return@intent
            }
            it.data
        }
        // The page's podcastName and coverImageUrl take precedence over the episode's own values.
        // The duration is read as seconds, so 1800 becomes 30 minutes. mediaUrl is left empty
        // because the audio URL is requested each time the episode is played or queued.
        val item = PodcastEpisodeItem(
            loaded.slug, loaded.publicationDate, loaded.duration.seconds, loaded.title, podcastName ?: loaded.podcastName,
            loaded.description, coverImageUrl ?: loaded.imageUrl, "", loaded.premium,
        )
        reduce(reducer(PodcastEpisodeBoundIntent(item, 0)))
        // This is the same reduce the observer runs, so the new episode is matched against the
        // last known player state without waiting for the next emission.
        reduce(reducer(PodcastEpisodeViewModelIntent(this@PodcastEpisodeViewModel, 1)))
    }

    // Runs for as long as the view model, so it does not keep the app from counting as idle
    private fun startObservingAudioState() = intent(registerIdling = false) {
        // playerState is assigned before the reduce because the reducer reads it from the view
        // model.
        PlayerStateHolder.playerStateFlow.collect {
            playerState = it
            reduce(reducer(PodcastEpisodeViewModelIntent(this@PodcastEpisodeViewModel, 1)))
        }
    }

    /**
     * Hands the episode's audio URL on; a premium episode asks a user who is not logged in to log in.
     */
    private suspend fun Syntax<PodcastEpisodeState, PodcastEpisodeSideEffect>.withEpisodeAudio(
        item: PodcastEpisodeItem,
        onAudio: (String) -> Unit,
    ) {
        // A new request is made on every play or queue; nothing is cached.
        val result = podcastManager.requestEpisodeAudio(podcastId, item.id)
        when {
            result.indicatesSuccess() -> onAudio(result.data)
            // needsLogin is checked only when the request did not succeed. Any other failure shows
            // the generic error.
            result.needsLogin() -> postSideEffect(PodcastEpisodeSideEffect.Authenticate)
            else -> postSideEffect(PodcastEpisodeSideEffect.ShowError(R.string.an_error_occurred))
        }
    }
}

/**
 * Truncates the duration to whole seconds, so 90.7 s becomes 90.
 */
private fun PodcastEpisodeItem.toAudioItem(url: String) = AudioQueueItemModel(id, url, title, duration.inWholeSeconds.toInt())

/**
 * An extension lambda on IntentContext is a one-argument function, so this cast holds for any
 * dispatcher that takes the context and returns the state. Its generic types are not checked here.
 */
@Suppress("UNCHECKED_CAST")
private fun reducer(function: Function1<*, *>) = function as IntentContext<PodcastEpisodeState>.() -> PodcastEpisodeState

/*
 * The reducers and callbacks of the view model that its dispatchers (PodcastEpisodeBoundIntent,
 * PodcastEpisodeIntentRouter, PodcastEpisodeViewModelIntent) call by these names.
 */

object PodcastEpisodeLoadingStarted {
    @JvmStatic
    fun startLoading(context: IntentContext<PodcastEpisodeState>) = context.state.copy(loading = true)
}

object PodcastEpisodeLoadingStopped {
    @JvmStatic
    fun stopLoading(context: IntentContext<PodcastEpisodeState>) = context.state.copy(loading = false)
}

/**
 * Sets the episode and clears loading in one copy, so no state is emitted in which only one of the
 * two has changed.
 */
object PodcastEpisodeLoaded {
    @JvmStatic
    fun withEpisode(item: PodcastEpisodeItem, context: IntentContext<PodcastEpisodeState>) = context.state.copy(episode = item, loading = false)
}

/**
 * Clears only isPlaying and keeps inPlaylist. With no episode, the state is copied unchanged.
 */
object PodcastEpisodePaused {
    @JvmStatic
    fun markPaused(context: IntentContext<PodcastEpisodeState>) = context.state.copy(episode = context.state.episode?.copy(isPlaying = false))
}

object PodcastEpisodeQueue {
    @JvmStatic
    fun queueEpisode(viewModel: PodcastEpisodeViewModel, audioUrl: String): Any {
        // If the episode is gone by the time the URL arrives, nothing is queued.
        viewModel.state.value.episode?.let { AudioPlayerViewModel.queue(it.toAudioItem(audioUrl)) }
        return Unit
    }
}

/**
 * Marks whether the player plays or has queued the episode; the player bar shows while the player
 * has an item.
 */
object PodcastEpisodePlayerState {
    @JvmStatic
    fun withPlayerState(viewModel: PodcastEpisodeViewModel, context: IntentContext<PodcastEpisodeState>): PodcastEpisodeState {
        val player = viewModel.playerState
        // For example, the player plays "a" with queue [a, b] and the page shows "b": isPlaying is
        // false, inPlaylist is true, and the bar shows. A paused player on "b" also gives
        // isPlaying false.
        val episode = context.state.episode?.let { item ->
            item.copy(isPlaying = player.isPlaying && player.item?.id == item.id, inPlaylist = player.queue.any { it.id == item.id })
        }
        // Each player update resets showMediaPlayer from the player, which replaces whatever the
        // last scroll set.
        return context.state.copy(episode = episode, showMediaPlayer = player.item != null)
    }
}

object PodcastEpisodeScrollState {
    /**
     * Scrolling down hides the bar and scrolling up shows it, whether or not the player has an
     * item.
     */
    @JvmStatic
    fun withScrollState(action: PodcastEpisodeAction.ScreenScrolled, context: IntentContext<PodcastEpisodeState>) =
        context.state.copy(showMediaPlayer = !action.isScrollingDown)
}
