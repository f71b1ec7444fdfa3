/*
 * Builds the podcast block: a list of episode rows from PodcastStartPageComponentAdapter and a
 * button to all podcasts. Its view model is kept by the activity under keyPrefix plus the
 * component id. While the activity is at least started, the view model's state is copied into the
 * adapter, and its side effects lead to a login or a snackbar. Actions from the rows and the
 * button go through onAction: opening an episode or the podcasts is handled here, and every other
 * action goes to the view model.
 */
package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.net.authorization.AuthorityFactory
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserActivity
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeActivity
import se.synenia.media.reader.screens.podcastepisode.PodcastEpisodeSideEffect
import se.synenia.media.reader.utils.SnackBarHelper
import se.synenia.prenly.domain.model.startpage.PodcastStartPageComponentParams

/**
 * The podcast block of the start page ("podcasts" part): the episodes the backend picks for the
 * component, and a button to all podcasts. The start page's activity keeps its view model.
 */
class PodcastStartPageComponent(private val id: Int, private val params: PodcastStartPageComponentParams) :
    StartPageProgressComponent() {

    /**
     * Set in create and read by openEpisode, which does nothing while it is still null.
     */
    private var context: Context? = null

    override fun create(
        context: Context,
        scrollView: ViewGroup,
        startPageView: StartPageView,
        savedInstanceState: Bundle?,
        keyPrefix: String,
    ): View {
        this.context = context
        // The cast throws ClassCastException unless the context is a ComponentActivity.
        val activity = context as ComponentActivity
        // Keyed by the component, so each podcast block of the page has its own
        val viewModel = ViewModelProvider(activity, viewModelFactory { initializer { activity.get<PodcastStartPageViewModel>() } })
            .get("$keyPrefix$id", PodcastStartPageViewModel::class.java)
        // Only the two navigation actions are handled here, because they need the component or the
        // context; every other action is passed to the view model.
        val onAction: (PodcastComponentAction) -> Unit = { action ->
            when (action) {
                is PodcastComponentAction.OpenEpisode -> openEpisode(this, action.episode)
                PodcastComponentAction.OpenPodcasts -> openPodcasts(context)
                else -> viewModel.onAction(action)
            }
        }
        val adapter = PodcastStartPageComponentAdapter(onAction)
        // Initialize is sent on every create, including when the provider returns a view model it
        // already holds for this key.
        viewModel.onAction(PodcastComponentAction.Initialize(params, id))
        activity.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors when the activity stops and starts them
            // again when it starts, so nothing reaches the adapter while the activity is stopped.
            // The coroutine is tied to the activity, not to this view.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // State is collected in its own child coroutine because the collect below suspends
                // for as long as the block runs.
                launch { viewModel.state.collect { adapter.items = it } }
                viewModel.container.sideEffectFlow.collect {
                    when (it) {
                        // An Authenticate side effect starts a login with the authority from
                        // AuthorityFactory.
                        PodcastEpisodeSideEffect.Authenticate -> AuthorityFactory.getAuthority().login()
                        is PodcastEpisodeSideEffect.ShowError -> SnackBarHelper.showSnackBar(context.getString(it.textRes))
                    }
                }
            }
        }

        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                // Nested scrolling is turned off so the list moves with the start page instead of
                // scrolling on its own.
                isNestedScrollingEnabled = false
                this.adapter = adapter
            })
            addView(Button(context).apply {
                setText(R.string.all_podcasts)
                setOnClickListener { onAction(PodcastComponentAction.OpenPodcasts) }
            })
        }
    }

    /**
     * The start page shows its podcasts tab when it has one; elsewhere the browser opens.
     */
    private fun openPodcasts(context: Context) {
        // A StartPageActivity opens the podcast browser itself; any other context starts
        // PodcastBrowserActivity.
        if (context is StartPageActivity) {
            context.openPodcastBrowser()
        } else {
            context.startActivity(PodcastBrowserActivity.podcastBrowserIntent(context))
        }
    }

    companion object {
        /**
         * Opens the episode from the activity the component was created in.
         */
        @JvmStatic
        fun openEpisode(component: PodcastStartPageComponent, item: PodcastEpisodeItem): Any {
            val context = component.context ?: return Unit
            val episode = item.episode
            // The episode is passed along with its podcast slug, podcast name and episode slug.
            PodcastEpisodeActivity.startPodcastEpisodeActivity(context, episode.podcastSlug, episode.podcastName, null, episode.slug, episode)
            return Unit
        }
    }
}
