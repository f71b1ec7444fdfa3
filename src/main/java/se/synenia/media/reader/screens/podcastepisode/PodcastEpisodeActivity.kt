/*
 * Shows one podcast episode as Compose content above an audio player view, and forwards login and
 * purchase calls to a lifecycle manager. onCreate reads the podcast and episode extras and
 * finishes at once if they are insufficient. Otherwise it registers the manager as a lifecycle
 * observer and builds the screen with a view model created from those extras. It then sets up the
 * audio player view with the injected audio model. The view model's showMediaPlayer flag drives
 * the player's appear and hide animations, and the companion builds the intent that carries these
 * extras.
 */
package se.synenia.media.reader.screens.podcastepisode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.BundleCompat
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import se.synenia.media.reader.activity.BaseFragmentActivity
import se.synenia.media.reader.activity.LoginPurchaseLifecycleManager
import se.synenia.media.reader.audio.AudioPlayerHost
import se.synenia.media.reader.audio.setupAudioPlayer
import se.synenia.media.reader.audio.setupBackPressHandling
import se.synenia.media.reader.audio.AudioPlayerViewModel
import se.synenia.media.reader.databinding.ActivityComposeAudioPlayerBinding
import se.synenia.media.reader.dialog.AuthorizationHostActivity
import se.synenia.media.reader.net.authorization.BaseAuthority
import se.synenia.media.reader.screens.podcastepisode.view.PodcastEpisodeScreen
import se.synenia.media.reader.ui.ThemeViewModel
import se.synenia.media.reader.ui.util.setContentWithKoin
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.PodcastEpisode
import unnamed.Product
import org.koin.android.ext.android.get

class PodcastEpisodeActivity : BaseFragmentActivity(), AuthorizationHostActivity, AudioPlayerHost {

    private val audioPlayerViewModel: AudioPlayerViewModel by inject()
    
    /**
     * Built when the activity is constructed, using its result registry. It is added as a
     * lifecycle observer only after the extras check in onCreate passes.
     */
    private val loginLifecycleManager = LoginPurchaseLifecycleManager(this, this, activityResultRegistry)

    /**
     * Assigned in onCreate only when the extras check passes, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityComposeAudioPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val podcastId = intent.getStringExtra(ARG_PODCAST_ID)
        val podcastName = intent.getStringExtra(ARG_PODCAST_NAME)
        val podcastCoverImageUrl = intent.getStringExtra(ARG_PODCAST_COVER_IMAGE_URL)
        val episodeId = intent.getStringExtra(ARG_PODCAST_EPISODE_ID)
        // The typed BundleCompat lookup returns null when no episode was put in the intent, as
        // podcastEpisodeIntent does for a null episode.
        val episode = intent.extras?.let { BundleCompat.getParcelable(it, ARG_PODCAST_EPISODE, PodcastEpisode::class.java) }
        // The podcast id is required, and so is at least one form of the episode. For example, id
        // "p1" with only an episode id continues, while a missing id finishes regardless of
        // episode.
        if (podcastId == null || (episode == null && episodeId == null)) {
            finish()
            return
        }

        lifecycle.addObserver(loginLifecycleManager)

        binding = ActivityComposeAudioPlayerBinding.inflate(layoutInflater)
        binding.composeView.setContentWithKoin {
            // Parameters are passed in this fixed order, so the view model's definition must take
            // them in the same order.
            val model: PodcastEpisodeViewModel = koinViewModel(parameters = { parametersOf(podcastId, podcastName, podcastCoverImageUrl, episodeId, episode) })
            val themeViewModel: ThemeViewModel = koinViewModel()

            val uiState by model.state.collectAsState()
            // Keyed on the flag, so it runs on first composition and again only when
            // showMediaPlayer changes value.
            LaunchedEffect(uiState.showMediaPlayer) {
                if (uiState.showMediaPlayer) {
                    showAudioPlayer()
                } else {
                    hideAudioPlayer()
                }
            }

            // Falls back to an empty string when the screen was opened with only an episode id.
            val issueId = episode?.guid ?: ""

            // The trailing lambda closes the activity when the screen asks to leave.
            PodcastEpisodeScreen(podcastId, issueId, episode, model, themeViewModel) {
                finish()
            }
        }
        // Wires the player view to the shared audio model and back handling before the root
        // becomes the content view.
        binding.audioPlayer.setupAudioPlayer(this, audioPlayerViewModel)
        binding.audioPlayer.setupBackPressHandling(this)
        setContentView(binding.root)
    }

    override fun onNewIntent(intent: Intent) {
        // Passes the new intent to the login manager before the superclass handles it.
        handleIntent(intent)
        super.onNewIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        loginLifecycleManager.handleLogin(intent)
    }

    /**
     * Called from the LaunchedEffect above whenever showMediaPlayer becomes true.
     */
    override fun showAudioPlayer() {
        binding.audioPlayer.animateAppear()
    }

    override fun hideAudioPlayer() {
        binding.audioPlayer.animateHide()
    }

    override fun initiatePurchaseFlow(product: Product, offerToken: String?, issueIdentifier: IssueIdentifier) {
        loginLifecycleManager.initiatePurchaseFlow(product, offerToken, issueIdentifier)
    }

    override fun startAuthorityActivity(authority: BaseAuthority?, activityClass: Class<out Activity>?, requestCode: Int, extras: Bundle?) {
        loginLifecycleManager.startAuthorityActivity(authority, activityClass, requestCode, extras)
    }

    override fun setDialogIsOpen(dialogIsOpen: Boolean) {
        loginLifecycleManager.setDialogIsOpen(dialogIsOpen)
    }

    override fun startOAuthActivity(uri: Uri) {
        loginLifecycleManager.startOAuthActivity(uri)
    }

    companion object {
        const val ARG_PODCAST_ID = "podcast_id"
        const val ARG_PODCAST_NAME = "podcast_name"
        const val ARG_PODCAST_COVER_IMAGE_URL = "podcast_cover_image_url"
        const val ARG_PODCAST_EPISODE_ID = "episode_id"
        const val ARG_PODCAST_EPISODE = "episode"

        /**
         * The audio player's model that the activity injects.
         */
        @JvmStatic
        fun initLazyValue(activity: PodcastEpisodeActivity): AudioPlayerViewModel = activity.get()

        /**
         * The slug is stored under the episode-id key. Name and cover URL may be null, in which
         * case onCreate reads them back as null. The episode parcelable is only attached when
         * non-null.
         */
        fun podcastEpisodeIntent(context: Context, podcastId: String, podcastName: String?, podcastCoverUrl: String?, podcastEpisodeSlug: String, podcastEpisode: PodcastEpisode?): Intent {
            return Intent(context, PodcastEpisodeActivity::class.java).apply {
                putExtra(ARG_PODCAST_ID, podcastId)
                putExtra(ARG_PODCAST_EPISODE_ID, podcastEpisodeSlug)
                putExtra(ARG_PODCAST_NAME, podcastName)
                putExtra(ARG_PODCAST_COVER_IMAGE_URL, podcastCoverUrl)
                if (podcastEpisode != null) {
                    putExtra(ARG_PODCAST_EPISODE, podcastEpisode)
                }
            }
        }

        /**
         * Requires a non-null name even though the intent builder accepts null.
         */
        fun startPodcastEpisodeActivity(context: Context, podcastId: String, podcastName: String, podcastCoverUrl: String?, podcastEpisodeId: String, podcastEpisode: PodcastEpisode?) {
            context.startActivity(podcastEpisodeIntent(context, podcastId, podcastName, podcastCoverUrl, podcastEpisodeId, podcastEpisode))
        }
    }
}
