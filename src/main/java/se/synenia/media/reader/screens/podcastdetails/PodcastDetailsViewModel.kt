/*
 * Drives a podcast channel page as an Orbit container. On creation it fetches the channel unless
 * the args say it is loaded, requests the first page of episodes and starts following the app-wide
 * player state. User actions post side effects (open an episode, log in, show an error), call
 * AudioPlayerViewModel, or replace the state through the reducer objects after the class, each of
 * which returns a copy of the state. loadedEpisodes keeps the raw episodes beside the display
 * items for the episode screen. playerState keeps the latest player snapshot that marks which
 * items play or are queued.
 */
package se.synenia.media.reader.screens.podcastdetails

import androidx.lifecycle.ViewModel
import kotlin.time.Duration.Companion.seconds
import org.joda.time.LocalDate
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
import se.synenia.prenly.domain.model.net.DataResult
import se.synenia.prenlyapi.api.model.PodcastTO
import unnamed.SwitchLambda

/**
 * The state of a podcast channel page: the channel (loaded unless the args carry it), its episodes
 * a page at a time, and what of them the app's player has.
 */
class PodcastDetailsViewModel(private val args: PodcastDetailsArgs, private val podcastManager: PodcastManager) : ViewModel(),
    ContainerHost<PodcastDetailsState, PodcastDetailsSideEffect> {

    /**
     * Raw episodes of every page in load order, appended in step with state.episodes; searched by
     * slug to hand a full PodcastEpisode to the episode screen.
     */
    private var loadedEpisodes = listOf<PodcastEpisode>()

    /**
     * Last value collected from PlayerStateHolder; until the first emission it is a default
     * PlayerState.
     */
    var playerState = PlayerState()
        private set

    override val container = container<PodcastDetailsState, PodcastDetailsSideEffect>(
        PodcastDetailsState(
            args.slug, args.title, args.publication, args.description,
            imageUrl = args.imageUrl, showPremiumLabel = args.showPremiumLabel,
        )
    ) {
        // When the args already carry the channel, no request is made and the page keeps the args'
        // title, description and image.
        if (!args.hasLoaded) loadPodcastDetails()
        loadMoreEpisodes()
        startObservingAudioState()
    }

    val state = container.stateFlow

    fun onAction(action: PodcastDetailsAction) {
        when (action) {
            is PodcastDetailsAction.ScreenScrolled -> intent { reduce(reducer(PodcastDetailsBoundIntent(action, 3))) }
            // Does nothing while no episodes are loaded; otherwise the first listed episode's
            // audio URL is fetched and passed to the callback built from that item and this view
            // model.
            PodcastDetailsAction.PlayLatestEpisode -> state.value.episodes.firstOrNull()?.let { item ->
                intent { withEpisodeAudio(item.id, SwitchLambda(8, item, this@PodcastDetailsViewModel) as (String) -> Unit) }
            }
            PodcastDetailsAction.PauseLatestEpisode -> intent {
                // The player is paused first, and the state is then reduced at once instead of
                // waiting for the next player emission.
                AudioPlayerViewModel.pause()
                reduce(reducer(PodcastDetailsIntentRouter(2)))
            }
            PodcastDetailsAction.LoadMoreEpisodes -> loadMoreEpisodes()
            is PodcastDetailsAction.OpenEpisodeScreen -> intent {
                // The title and image come from the current state, which a loaded channel may have
                // replaced; the podcast id is always the args' slug.
                postSideEffect(
                    PodcastDetailsSideEffect.OpenEpisodeScreen(
                        args.slug, state.title, state.imageUrl, action.episodeId, loadedEpisodes.find { it.slug == action.episodeId },
                    )
                )
            }
            is PodcastDetailsAction.PauseEpisode -> intent {
                AudioPlayerViewModel.pause()
                reduce(reducer(PodcastDetailsBoundIntent(action, 1)))
            }
            is PodcastDetailsAction.PlayEpisode -> playEpisode(action.id, action.title, action.durationSeconds)
            is PodcastDetailsAction.QueueEpisode -> intent {
                // Queuing also fetches the audio URL first, so a premium episode for a logged-out
                // user asks for login instead of being queued.
                withEpisodeAudio(action.id) { AudioPlayerViewModel.queue(AudioQueueItemModel(action.id, it, action.title, action.durationSeconds)) }
            }
            is PodcastDetailsAction.RemoveQueuedEpisode -> AudioPlayerViewModel.removeFromQueue(action.id)
        }
    }

    private fun loadPodcastDetails() = intent {
        val result = podcastManager.requestPodcast(args.slug)
        // The result is reduced whether or not the request succeeded.
        reduce(reducer(PodcastDetailsBoundIntent(result, 0)))
        // A failed request also posts a general error once, after that reduction.
        if (!result.indicatesSuccess()) postSideEffect(PodcastDetailsSideEffect.ShowError(R.string.an_error_occurred))
    }

    /**
     * Loads the next page after the episodes loaded so far; a short page means there are no more.
     */
    private fun loadMoreEpisodes() = intent {
        reduce(reducer(PodcastDetailsIntentRouter(0)))
        // The offset is the number of items already shown, e.g. after two full pages it asks for
        // 20 from offset 40.
        val result = podcastManager.requestEpisodes(args.slug, PAGE_SIZE, state.episodes.size)
        if (result.indicatesSuccess()) {
            // Raw episodes are appended with each page so that both lists keep the same order.
            loadedEpisodes = loadedEpisodes + result.data
            val items = result.data.map { it.toItem() }
            // e.g. a full page of 20 keeps hasMoreEpisodes true, so the next load may come back
            // empty, while 13 items set it false.
            reduce { state.copy(episodes = state.episodes + items, hasMoreEpisodes = items.size == PAGE_SIZE, loadingEpisodes = false) }
            // Items from toItem start with isPlaying and inPlaylist false, so the state is reduced
            // again with this view model, whose playerState holds the player's marks.
            reduce(reducer(PodcastDetailsBoundIntent(this@PodcastDetailsViewModel, 2)))
        } else {
            // The list and hasMoreEpisodes stay unchanged, so a later LoadMoreEpisodes retries the
            // same offset.
            reduce(reducer(PodcastDetailsIntentRouter(1)))
            postSideEffect(PodcastDetailsSideEffect.ShowError(R.string.an_error_occurred))
        }
    }

    // Runs for as long as the view model, so it does not keep the app from counting as idle
    private fun startObservingAudioState() = intent(registerIdling = false) {
        // collect does not return while the flow runs, so this intent lasts as long as the
        // container's scope; each snapshot is stored before the reduction that reads it.
        PlayerStateHolder.playerStateFlow.collect {
            playerState = it
            reduce(reducer(PodcastDetailsBoundIntent(this@PodcastDetailsViewModel, 2)))
        }
    }

    private fun playEpisode(id: String, title: String, durationSeconds: Int) = intent {
        withEpisodeAudio(id) { play(id, it, title, durationSeconds) }
    }

    /**
     * Shared by PlayEpisode and the companion's onEpisodeAction.
     */
    private fun play(id: String, audioUrl: String, title: String, durationSeconds: Int) =
        AudioPlayerViewModel.play(AudioQueueItemModel(id, audioUrl, title, durationSeconds))

    /**
     * Hands the episode's audio URL on; a premium episode asks a user who is not logged in to log in.
     */
    private suspend fun Syntax<PodcastDetailsState, PodcastDetailsSideEffect>.withEpisodeAudio(id: String, onAudio: (String) -> Unit) {
        // The audio URL is requested anew on every play or queue, never taken from the item.
        val result = podcastManager.requestEpisodeAudio(args.slug, id)
        when {
            result.indicatesSuccess() -> onAudio(result.data)
            // needsLogin is checked only after a failure; any other failure shows a general error.
            result.needsLogin() -> postSideEffect(PodcastDetailsSideEffect.Authenticate)
            else -> postSideEffect(PodcastDetailsSideEffect.ShowError(R.string.an_error_occurred))
        }
    }

    /**
     * Converts the duration in seconds to a Duration, stamps loadedOn with today's date at mapping
     * time and leaves the audio URL empty.
     */
    private fun PodcastEpisode.toItem() = PodcastEpisodeItem(
        slug, publicationDate, duration.seconds, title, LocalDate.now(), description, premium, imageUrl, "",
    )

    companion object {
        // Page size for episode requests and the threshold for hasMoreEpisodes.
        const val PAGE_SIZE = 20

        /**
         * Plays the episode from the audio URL the backend gave for it.
         */
        @JvmStatic
        fun onEpisodeAction(item: PodcastEpisodeItem, viewModel: PodcastDetailsViewModel, audioUrl: String) =
            viewModel.play(item.id, audioUrl, item.title, item.duration.inWholeSeconds.toInt())
    }
}

/**
 * Lets the dispatcher objects be passed straight to reduce, which runs with an IntentContext
 * receiver and takes the returned value as the new state.
 */
@Suppress("UNCHECKED_CAST")
private fun reducer(function: Function1<*, *>) = function as IntentContext<PodcastDetailsState>.() -> PodcastDetailsState

/*
 * The reducers of the view model that its dispatchers (PodcastDetailsBoundIntent,
 * PodcastDetailsIntentRouter) call by these names.
 */

object PodcastDetailsLoaded {
    @JvmStatic
    fun withPodcast(result: DataResult<PodcastTO>, context: IntentContext<PodcastDetailsState>): PodcastDetailsState {
        // A result without data leaves the state as it is, so the page keeps the args' values.
        val podcast = result.data ?: return context.state
        // The title comes from the channel's name, and a missing description or image becomes an
        // empty string; publication is never changed here.
        return context.state.copy(
            title = podcast.name, description = podcast.description.orEmpty(), imageUrl = podcast.imageUrl.orEmpty(),
            showPremiumLabel = podcast.isPremium,
        )
    }
}

object PodcastDetailsLoadingStarted {
    /**
     * Sets only the flag, and the episodes loaded so far stay listed.
     */
    @JvmStatic
    fun startLoading(context: IntentContext<PodcastDetailsState>) = context.state.copy(loadingEpisodes = true)
}

object PodcastDetailsLoadingStopped {
    @JvmStatic
    fun stopLoading(context: IntentContext<PodcastDetailsState>) = context.state.copy(loadingEpisodes = false)
}

/**
 * Clears only the header's flag; the rows keep their marks until the next player state.
 */
object PodcastDetailsLatestPaused {
    @JvmStatic
    fun markLatestPaused(context: IntentContext<PodcastDetailsState>) = context.state.copy(isLatestEpisodePlaying = false)
}

object PodcastDetailsEpisodePaused {
    /**
     * Only the row with that id stops showing as playing; the caller pauses the player itself.
     */
    @JvmStatic
    fun markPaused(action: PodcastDetailsAction.PauseEpisode, context: IntentContext<PodcastDetailsState>) = context.state.copy(
        episodes = context.state.episodes.map { if (it.id == action.episodeId) it.copy(isPlaying = false) else it }
    )
}

/**
 * Marks the episodes the player plays or has queued; the player bar shows while it has an item.
 */
object PodcastDetailsPlayerState {
    @JvmStatic
    fun withPlayerState(viewModel: PodcastDetailsViewModel, context: IntentContext<PodcastDetailsState>): PodcastDetailsState {
        // Reads the snapshot stored on the view model, so the result reflects the latest collected
        // value.
        val player = viewModel.playerState
        // An episode plays only if the player is playing and its current item has that id, e.g.
        // queue [a, b] while c plays marks c playing and a and b in the playlist.
        val episodes = context.state.episodes.map { episode ->
            episode.copy(
                isPlaying = player.isPlaying && player.item?.id == episode.id,
                inPlaylist = player.queue.any { it.id == episode.id },
            )
        }
        // The header follows the first episode, and showMediaPlayer turns true whenever the player
        // has an item, undoing an earlier hide from scrolling.
        return context.state.copy(
            episodes = episodes,
            isLatestEpisodePlaying = episodes.firstOrNull()?.isPlaying == true,
            showMediaPlayer = player.item != null,
        )
    }
}

object PodcastDetailsScrollState {
    /**
     * Scrolling to hide sets showMediaPlayer false even while the player has an item; the next
     * player emission can set it true again.
     */
    @JvmStatic
    fun withScrollState(action: PodcastDetailsAction.ScreenScrolled, context: IntentContext<PodcastDetailsState>) =
        context.state.copy(showMediaPlayer = !action.hidden)
}
