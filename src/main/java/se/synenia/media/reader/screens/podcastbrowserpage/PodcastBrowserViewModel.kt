/*
 * Holds the podcast browser's Orbit container. Clicks and Back become one-time side effects for
 * the host, while loading the channel list changes the state. The container's creation block loads
 * the channels, and Refresh runs the same load again.
 */
package se.synenia.media.reader.screens.podcastbrowserpage

import androidx.lifecycle.ViewModel
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import se.synenia.media.reader.R
import se.synenia.media.reader.podcastmanager.PodcastManager

/**
 * The state of the podcast browser: the backend's podcast channels, loaded at start and on refresh.
 */
class PodcastBrowserViewModel(private val podcastManager: PodcastManager) : ViewModel(),
    ContainerHost<PodcastBrowserState, PodcastBrowserSideEffect> {

    override val container = container<PodcastBrowserState, PodcastBrowserSideEffect>(PodcastBrowserState()) {
        loadPodcasts()
    }

    /**
     * The state flow that the Compose screen collects.
     */
    val state = container.stateFlow

    fun onAction(action: PodcastBrowserAction) {
        when (action) {
            is PodcastBrowserAction.ItemClicked -> intent { postSideEffect(PodcastBrowserSideEffect.OpenPodcast(action.channel)) }
            PodcastBrowserAction.BackPressed -> intent { postSideEffect(PodcastBrowserSideEffect.BackPressed) }
            // A refresh keeps the channels already listed until the new list arrives, because the
            // load only copies the state with loading set.
            PodcastBrowserAction.Refresh -> loadPodcasts()
            // The browser has no player bar to hide while scrolling
            is PodcastBrowserAction.ScreenScrolled -> Unit
        }
    }

    private fun loadPodcasts() = intent {
        // Only the flag changes, so the current channels stay visible during a reload.
        reduce { state.copy(loading = true) }
        val result = podcastManager.requestPodcasts()
        if (result.indicatesSuccess()) {
            val channels = result.data.map {
                // publication is left empty here, and a missing description or image URL becomes
                // an empty string.
                PodcastChannelItem(it.slug, it.name, "", it.description.orEmpty(), it.imageUrl.orEmpty(), it.isPremium)
            }
            reduce { state.copy(loading = false, podcastChannels = channels) }
        } else {
            // On failure, the previous channels are kept and the host is told once to show a
            // general error.
            reduce { state.copy(loading = false) }
            postSideEffect(PodcastBrowserSideEffect.ShowError(R.string.an_error_occurred))
        }
    }
}
