/*
 * Shows a podcast's details in a Compose view placed above an audio player view, both held in one
 * inflated binding. The activity is started with a PodcastDetailsArgs parcel stored under
 * ARG_PODCAST. onCreate reads it, builds a PodcastDetailsViewModel from it, and lets that model's
 * showMediaPlayer flag call showAudioPlayer or hideAudioPlayer. Authority, OAuth, purchase and
 * dialog requests arriving through AuthorizationHostActivity are passed to a single
 * LoginPurchaseLifecycleManager, which also receives intents delivered to onNewIntent.
 */
package se.synenia.media.reader.screens.podcastdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.android.ext.android.inject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import se.synenia.media.reader.activity.BaseFragmentActivity
import se.synenia.media.reader.activity.LoginPurchaseLifecycleManager
import se.synenia.media.reader.audio.AudioPlayerHost
import se.synenia.media.reader.audio.AudioPlayerViewModel
import se.synenia.media.reader.audio.setupAudioPlayer
import se.synenia.media.reader.audio.setupBackPressHandling
import se.synenia.media.reader.databinding.ActivityComposeAudioPlayerBinding
import se.synenia.media.reader.dialog.AuthorizationHostActivity
import se.synenia.media.reader.net.authorization.BaseAuthority
import se.synenia.media.reader.screens.podcastdetails.view.PodcastDetailsScreen
import se.synenia.media.reader.ui.ThemeViewModel
import se.synenia.media.reader.ui.util.setContentWithKoin
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.Product
import org.koin.android.ext.android.get

class PodcastDetailsActivity : BaseFragmentActivity(), AuthorizationHostActivity, AudioPlayerHost {
    companion object {
        /**
         * Extra key the intent builders write the args under; onCreate reads the same key, so both
         * sides must agree on it.
         */
        const val ARG_PODCAST = "podcast"

        /**
         * The audio player's model that the activity injects.
         */
        @JvmStatic
        fun initLazyValue(activity: PodcastDetailsActivity): AudioPlayerViewModel = activity.get()

        /**
         * Builds args from the slug alone, so every display field is empty and hasLoaded is false;
         * for example, slug "news" gives PodcastDetailsArgs("news", "", "", "", "", false).
         */
        fun podcastDetailsIntent(context: Context, podcastSlug: String) =
            podcastDetailsIntent(
                context,
                PodcastDetailsArgs(podcastSlug),
            )

        fun startPodcastDetailsActivity(context: Context, podcastSlug: String) =
            context.startActivity(podcastDetailsIntent(context, podcastSlug))

        fun podcastDetailsIntent(context: Context, podcastDetailsArgs: PodcastDetailsArgs) =
            Intent(context, PodcastDetailsActivity::class.java).putExtra(
                ARG_PODCAST,
                podcastDetailsArgs,
            )

        fun startPodcastDetailsActivity(context: Context, podcastDetailsArgs: PodcastDetailsArgs) =
            context.startActivity(podcastDetailsIntent(context, podcastDetailsArgs))
    }

    /**
     * Set in onCreate and read by showAudioPlayer and hideAudioPlayer; as a lateinit, reading it
     * before onCreate assigns it throws.
     */
    lateinit var binding: ActivityComposeAudioPlayerBinding

    private val audioPlayerViewModel: AudioPlayerViewModel by inject()

    /**
     * Created when the activity is constructed, with the activity passed as both of its first two
     * arguments along with its activityResultRegistry. It is attached as a lifecycle observer only
     * in onCreate, after the args have been read.
     */
    private val loginLifecycleManager = LoginPurchaseLifecycleManager(this, this, activityResultRegistry)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val podcastDetailsArgs: PodcastDetailsArgs =
            intent.getParcelableExtra(ARG_PODCAST) ?: run {
                finish()
                return
            }

        lifecycle.addObserver(loginLifecycleManager)

        binding =
            ActivityComposeAudioPlayerBinding
                .inflate(layoutInflater)
                .apply {
                    composeView.setContentWithKoin {
                        val model: PodcastDetailsViewModel =
                            koinViewModel { parametersOf(podcastDetailsArgs) }
                        val themeModel: ThemeViewModel = koinViewModel()
                        val uiState by model.state.collectAsState()

                        // Keyed on showMediaPlayer, this effect runs on the first composition and
                        // again each time the flag changes, so the player view follows the model's
                        // state.
                        LaunchedEffect(uiState.showMediaPlayer) {
                            if (uiState.showMediaPlayer) {
                                showAudioPlayer()
                            } else {
                                hideAudioPlayer()
                            }
                        }

                        PodcastDetailsScreen(
                            podcastDetailsArgs,
                            onBackPressed = { finish() },
                            model,
                            themeModel,
                        )
                    }
                    audioPlayer.setupAudioPlayer(this@PodcastDetailsActivity, this@PodcastDetailsActivity, audioPlayerViewModel)
                }

        setContentView(binding.root)

        // Back-press handling is attached to the player view only after the binding's root has
        // become the content view.
        binding.audioPlayer.apply {
            setupAudioPlayer(this@PodcastDetailsActivity, audioPlayerViewModel)
            setupBackPressHandling(this@PodcastDetailsActivity)
        }
    }

    override fun onNewIntent(intent: Intent) {
        // The login manager sees the new intent before the base class handles it.
        handleIntent(intent)
        super.onNewIntent(intent)
    }

    override fun setDialogIsOpen(dialogIsOpen: Boolean) {
        loginLifecycleManager.setDialogIsOpen(dialogIsOpen)
    }

    private fun handleIntent(intent: Intent) {
        loginLifecycleManager.handleLogin(intent)
    }

    override fun startAuthorityActivity(
        authority: BaseAuthority?,
        activityClass: Class<out Activity>?,
        requestCode: Int,
        extras: Bundle?,
    ) {
        // Authority, OAuth and purchase requests are forwarded unchanged to the login manager,
        // which was given this activity's result registry when it was built.
        loginLifecycleManager.startAuthorityActivity(authority, activityClass, requestCode, extras)
    }

    override fun startOAuthActivity(uri: Uri) {
        loginLifecycleManager.startOAuthActivity(uri)
    }

    override fun initiatePurchaseFlow(
        product: Product,
        offerToken: String?,
        issueIdentifier: IssueIdentifier,
    ) {
        loginLifecycleManager.initiatePurchaseFlow(product, offerToken, issueIdentifier)
    }

    override fun showAudioPlayer() {
        binding.audioPlayer.animateAppear()
    }

    override fun hideAudioPlayer() {
        binding.audioPlayer.animateHide()
    }
}
