/*
 * Hosts the replica reader, where an issue's pages or spreads are paged in a ViewPager2 and the
 * whole screen is driven by ReplicaViewModel. Intent extras become the view model's params; its
 * state flow rebuilds the UI through showLoadedState or showLoadingState, and its side effects
 * open the article or overview screens through result launchers whose results go back to it as
 * actions. Events on the "replica" EventBus can close the screen while it is still loading, or
 * hide the download progress bar. The screen mode is saved with the instance state so that a
 * recreation can tell whether it changed. An audio player button and an animated full-size player
 * panel sit on top.
 */
package se.synenia.media.reader.replica.screens

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.IntentCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.ArticleReaderActivity
import se.synenia.media.reader.activity.BaseFragmentActivity
import se.synenia.media.reader.activity.ReaderModeDelegate
import se.synenia.media.reader.audio.AudioPlayerViewModel
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.databinding.ActivityReplicaBinding
import se.synenia.media.reader.databinding.DialogErrorBinding
import se.synenia.media.reader.event.IssueFetchFailedEvent
import se.synenia.media.reader.event.IssueProgressUpdateEvent
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.event.SubscriptionRequiredEvent
import se.synenia.media.reader.event.TrialPeriodExpiredEvent
import se.synenia.media.reader.event.error.CriticalErrorEvent
import se.synenia.media.reader.event.net.RequestFailedEvent
import se.synenia.media.reader.job.ShareSpreadJob
import se.synenia.media.reader.model.IssueProgressRecord
import se.synenia.media.reader.net.apiRequestHandle.ApiRequestHandler
import se.synenia.media.reader.replica.ReplicaSearchBoxes
import se.synenia.media.reader.replica.interstitials.InterstitialAdViewModel
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction.CollapseInterstitialAd
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction.OnPageSelected
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction.OnPageStateIdle
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction.OnRecreated
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction.ShowReplicaIssue
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction.ShowReplicaSpread
import se.synenia.media.reader.replica.screens.state.ReplicaScreenAction.UpdateArticleId
import se.synenia.media.reader.replica.screens.state.ReplicaScreenMode
import se.synenia.media.reader.replica.screens.state.ReplicaScreenSideEffect.CloseScreen
import se.synenia.media.reader.replica.screens.state.ReplicaScreenSideEffect.OnArticleUpdated
import se.synenia.media.reader.replica.screens.state.ReplicaScreenSideEffect.OpenArticle
import se.synenia.media.reader.replica.screens.state.ReplicaScreenSideEffect.OpenOverview
import se.synenia.media.reader.replica.screens.state.ReplicaScreenSideEffect.SetProgressBarVisibility
import se.synenia.media.reader.replica.screens.state.ReplicaScreenSideEffect.ShowMessage
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState.Loaded
import se.synenia.media.reader.replica.screens.state.ReplicaScreenState.Loading
import se.synenia.media.reader.replica.screens.state.ReplicaSubDestination
import se.synenia.media.reader.replica.screens.state.replicaScreenMode
import se.synenia.media.reader.reporting.context.activityAnalyticsScope
import se.synenia.media.reader.screens.replicaoverview.ReplicaOverviewActivity
import se.synenia.media.reader.thread.EventBus
import se.synenia.media.reader.touch_dispatcher.DefaultReceiverFilter
import se.synenia.media.reader.touch_dispatcher.StandardAction
import se.synenia.media.reader.touch_dispatcher.TouchEventDispatcher
import se.synenia.media.reader.utils.ViewUtils
import se.synenia.prenly.domain.model.IssueIdentifier

class ReplicaActivity : BaseFragmentActivity(R.layout.activity_replica), AndroidScopeComponent {

    /**
     * Koin scope exposed through AndroidScopeComponent, built by activityAnalyticsScope.
     */
    override val scope: Scope by activityAnalyticsScope()

    private val readerModeDelegate = ReaderModeDelegate(this)
    /**
     * Params are read from the intent when the view model is first created. getContextIssueIdArg
     * and getIssueIdArg throw IllegalStateException if their extra is missing, so the intent must
     * come from startActivityIntent or startActivityWithDestinationIntent.
     */
    private val viewModel: ReplicaViewModel by viewModel {
        parametersOf(
            ReplicaViewModel.Params(
                getContextIssueIdArg(),
                getIssueIdArg(),
                getSearchBoxesArg(),
                getSpreadIdArg(),
                getPageNumberArg(),
                getDestinationArg(),
            )
        )
    }

    private val audioPlayerViewModel: AudioPlayerViewModel by viewModel()

    private val interstitialAdViewModel: InterstitialAdViewModel by viewModel()

    /**
     * Set to true when the audio player button opens the full-size player.
     */
    private var maxiPlayerDisplayed = false

    /**
     * Result of ArticleReaderActivity: readOnArticleIdResult turns it into an article id or null.
     * A non-null id is passed to the view model together with the current screen mode. A null id
     * leaves the state unchanged.
     */
    private val articleScreenLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        readerModeDelegate.readOnArticleIdResult(1, result.resultCode, result.data)?.let {
            viewModel.sendAction(UpdateArticleId(it, replicaScreenMode))
        }
    }

    /**
     * Result of ReplicaOverviewActivity. It is acted on only when the result is RESULT_OK, carries
     * data and an issue identifier, and this screen is Loaded. Otherwise it is dropped.
     */
    private val overviewScreenLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        val currentState = getLoadedState(viewModel) ?: return@registerForActivityResult

        val issueId = IntentCompat.getParcelableExtra(data, "prenly.ISSUE_IDENTIFIER", IssueIdentifier::class.java)
            ?: return@registerForActivityResult
        // A -1 from either extra (missing or explicitly -1) becomes null.
        val spreadId = data.getLongExtra("prenly.SPREAD_ID", -1L).takeIf {
            it != -1L
        }
        val pageNumber = data.getIntExtra("prenly.PAGE_NUMBER", -1).takeIf {
            it != -1
        }

        // An issue already in the loaded publication data is shown in place. Spread 42 with page 3
        // gives ShowReplicaSpread(issue, 42, 3). If only one of the two is present, the result is
        // ShowReplicaIssue, which drops the spread id.
        if (currentState.data.publicationsData[issueId] != null) {
            viewModel.sendAction(
                if (spreadId != null && pageNumber != null) {
                    ShowReplicaSpread(issueId, spreadId, pageNumber)
                } else {
                    ShowReplicaIssue(issueId)
                }
            )
        } else {
            // An issue that is not loaded gets a fresh ReplicaActivity with the same context
            // issue, and this one closes. finish() below still sets the article result first.
            startActivity(
                startActivityIntent(
                    context = this,
                    contextIssueIdentifier = getContextIssueIdArg(),
                    issueIdentifier = issueId,
                    spreadId = spreadId,
                    pageNumber = pageNumber,
                )
            )
            finish()
        }
    }

    /**
     * Bound to the first child of android.R.id.content, which is the view inflated from the layout
     * given to the base class constructor. It must not be touched before that content is set, i.e.
     * before super.onCreate. LazyThreadSafetyMode.NONE skips locking; every use here runs on the
     * main thread.
     */
    private val viewBinding: ActivityReplicaBinding by lazy(LazyThreadSafetyMode.NONE) {
        val content = ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content)
        ActivityReplicaBinding.bind(content.getChildAt(0))
    }

    private val adapter: ReplicaPagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // scrollPosForPage is handed to the adapter so each page it builds can ask which edge to
        // start at.
        ReplicaPagerAdapter(this, ::scrollPosForPage)
    }

    private val onPageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Zero offset pixels means the pager rests exactly on `position`. The spread fragment
            // there then refreshes its page views, but only once its view exists.
            if (positionOffsetPixels == 0) {
                val fragment = getAdapterFragment(position)
                if (fragment is ReplicaSpreadFragment && fragment.view != null) {
                    fragment.invalidatePageViews()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            viewModel.sendAction(OnPageSelected(position, replicaScreenMode))
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Only the transition to SCROLL_STATE_IDLE is reported. Dragging and settling states
            // are ignored.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                viewModel.sendAction(OnPageStateIdle(replicaScreenMode))
            }
        }
    }

    /**
     * Touches are accepted by default. The close button, zoom view and overview button are marked
     * STEAL_FROM_PARENTS, and the next and previous page views are IGNORE. The same dispatcher
     * goes to the replica layout in onCreate and to every spread fragment through the callback
     * below.
     */
    private val touchEventDispatcher by lazy(LazyThreadSafetyMode.NONE) {
        val receiverFilter = DefaultReceiverFilter(StandardAction.ACCEPT)
        receiverFilter.actionForIds(
            StandardAction.STEAL_FROM_PARENTS, R.id.close_button, R.id.zoom_view, R.id.replica_overview_button,
        )
        receiverFilter.actionForIds(StandardAction.IGNORE, R.id.nextPageView, R.id.prevPageView)
        TouchEventDispatcher(this, receiverFilter)
    }

    /**
     * One callback instance is shared by every ReplicaSpreadFragment, attached in onCreate's
     * attach listener.
     */
    private val replicaPageItemCallback = object : ReplicaSpreadFragment.Callback {
        override fun getReplicaLayout() = viewBinding.replicaLayout
        override fun getTouchEventDispatcher() = this@ReplicaActivity.touchEventDispatcher
        override fun getViewPager() = viewBinding.viewPager
        override fun onArticleClick(issueId: IssueIdentifier, articleId: Int, subArticleId: Int?) {
            // Article clicks while Loading are dropped. Once Loaded, the article opens with the
            // loaded state's context publication as its context issue.
            val currentState = getLoadedState(viewModel) ?: return
            openArticle(currentState.data.contextPublicationId, issueId, articleId, subArticleId)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private val onMagicLayoutTapListener = object : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // A quick tap on the left or right half of the layout turns the page
            if (event.actionMasked != MotionEvent.ACTION_UP ||
                event.eventTime - event.downTime > ViewConfiguration.getTapTimeout()
            ) {
                // Anything other than a finger lift within the tap timeout of the press, such as a
                // long press or the end of a drag, is not consumed, so other handlers still see
                // it.
                return false
            }
            // Example: on a 1080 px wide layout, a tap at x = 300 is left of 540 and turns back. A
            // tap at x = 700 turns forward.
            if (event.x < view.width / 2f) {
                turnPreviousPage()
            } else {
                turnNextPage()
            }
            return true
        }
    }

    /**
     * Named bus shared with whatever posts to "replica". It is registered in onCreate and
     * unregistered in onDestroy.
     */
    private val eventBus: EventBus by lazy(LazyThreadSafetyMode.NONE) {
        EventBus.get("replica")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every ReplicaSpreadFragment attached from here on gets the shared callback, those the
        // fragment manager restores in super.onCreate included.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is ReplicaSpreadFragment) {
                fragment.setCallback(replicaPageItemCallback)
            }
        }
        super.onCreate(savedInstanceState)

        eventBus.register(this)

        // Runs only on recreation. The view model gets OnRecreated before the screen mode saved in
        // onSaveInstanceState is compared with the current one. A bundle without a saved mode
        // yields null, which counts as a change whenever replicaScreenMode is non-null.
        savedInstanceState?.let {
            viewModel.sendAction(OnRecreated)
            val lastReplicaScreenMode: ReplicaScreenMode? = getLastReadModeState(it)
            if (lastReplicaScreenMode != replicaScreenMode) {
                // Move the replica fragments back to CREATED since the screen mode changed
                supportFragmentManager.commitNow {
                    // Only spread and attachment fragments are capped. commitNow applies the cap
                    // before the pager and adapter are set up below.
                    supportFragmentManager.fragments.filter {
                        it is ReplicaSpreadFragment || it is ReplicaAttachmentsFragment
                    }.forEach {
                        setMaxLifecycle(it, Lifecycle.State.CREATED)
                    }
                }
            }
        }

        viewBinding.replicaLayout.setTouchEventDispatcher(touchEventDispatcher)
        viewBinding.closeButton.setOnClickListener {
            onBackPressed()
        }

        // Keeps one page on each side of the current one created.
        viewBinding.viewPager.offscreenPageLimit = 1
        viewBinding.viewPager.registerOnPageChangeCallback(onPageChangeListener)
        viewBinding.viewPager.adapter = adapter

        // Collected in lifecycleScope, so collection lasts until the activity is destroyed, not
        // just while it is started. Each emission rebinds the whole screen.
        lifecycleScope.launch {
            viewModel.state.collect { state ->
                when (state) {
                    is Loaded -> showLoadedState(state)
                    ReplicaScreenState.Loading -> showLoadingState()
                }
            }
        }

        // The when covers OpenArticle, OpenOverview, OnArticleUpdated, ShowMessage, CloseScreen
        // and SetProgressBarVisibility.
        lifecycleScope.launch {
            viewModel.sideEffect.collect {
                when (it) {
                    is OpenArticle -> {
                        openArticle(
                            contextIssueIdentifier = it.contextIssueIdentifier,
                            articleId = it.articleId,
                            issueIdentifier = it.issueIdentifier,
                        )
                    }

                    is OpenOverview -> {
                        // An overview requested by the view model opens without a spread id,
                        // unlike the overview button in showLoadedState.
                        overviewScreenLauncher.launch(
                            ReplicaOverviewActivity.startActivityIntent(
                                this@ReplicaActivity,
                                it.contextIssueIdentifier,
                                it.issueIdentifier,
                                null,
                            )
                        )
                    }

                    is OnArticleUpdated -> {
                        onArticleUpdated()
                    }

                    is ShowMessage -> {
                        Snackbar.make(viewBinding.root, it.msg, Snackbar.LENGTH_SHORT).show()
                    }

                    // Goes through the overridden finish(), so a Loaded state still reports its
                    // current article id.
                    CloseScreen -> finish()
                    is SetProgressBarVisibility -> {
                        viewBinding.progressBar.visibility = if (it.visible) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        // Each emitted pair is forwarded unchanged as the two arguments of CollapseInterstitialAd.
        lifecycleScope.launch {
            interstitialAdViewModel.collapseAdSlotFlow.collect {
                viewModel.sendAction(CollapseInterstitialAd(it.first, it.second))
            }
        }
        setupAudioPlayer(audioPlayerViewModel)
    }

    /**
     * Must run after the view binding is available. The observer is tied to this activity's
     * lifecycle. The button is hidden whenever the player state is not active, while the full-size
     * player gets every model, even when hidden. All other listeners forward user input straight
     * to the audio view model.
     */
    private fun setupAudioPlayer(audioPlayerViewModel: AudioPlayerViewModel) {
        audioPlayerViewModel.startObservingAudioState()
        audioPlayerViewModel.uiState.observe(this) { model ->
            viewBinding.audioPlayerButton.isGone = !model.playerState.isActive()
            viewBinding.audioPlayerMaxi.updatePlayerModel(model)
        }

        viewBinding.audioPlayerButton.setOnClickListener {
            maxiPlayerDisplayed = true
            animateAppear()
        }

        viewBinding.audioPlayerMaxi.setAudioPlayerMaxiCloseClickListener {
            animateHide()
        }

        viewBinding.audioPlayerMaxi.setOnControlButtonClickListener {
            audioPlayerViewModel.controlButtonClicked()
        }
        viewBinding.audioPlayerMaxi.setOnSkipBackClicked {
            audioPlayerViewModel.skipBackClicked()
        }
        viewBinding.audioPlayerMaxi.setOnSkipForwardClicked {
            audioPlayerViewModel.skipForwardClicked()
        }
        viewBinding.audioPlayerMaxi.setOnNextClicked {
            audioPlayerViewModel.onSkipToNextClicked()
        }
        viewBinding.audioPlayerMaxi.setOnPreviousClicked {
            audioPlayerViewModel.onSkipToPreviousClicked()
        }

        viewBinding.audioPlayerMaxi.setOnSeekToListener {
            audioPlayerViewModel.userChangedPosition(it)
        }

        viewBinding.audioPlayerMaxi.setOnQueueItemSwipedToDismissListener {
            audioPlayerViewModel.queueItemRemoved(it)
        }

        viewBinding.audioPlayerMaxi.setOnClearQueueItemsClickedListener {
            audioPlayerViewModel.queueCleared()
        }

        viewBinding.audioPlayerMaxi.setOnQueueItemClickedListener {
            audioPlayerViewModel.playSelectedQueueItem(it)
        }
    }

    /**
     * Shows the panel, then over 500 ms fades it from alpha 0 to 1 while it slides up from one
     * root-height below its place to translationY 0. Root height is read at call time, so the
     * start offset follows the current window size.
     */
    private fun animateAppear() {
        val fadeInAnimation = ObjectAnimator.ofFloat(viewBinding.audioPlayerMaxi, "alpha", 0f, 1f)
        val slideInAnimation = ObjectAnimator.ofFloat(
            viewBinding.audioPlayerMaxi,
            "translationY",
            viewBinding.root.height.toFloat(),
            0f
        )
        viewBinding.audioPlayerMaxi.isVisible = true

        val animatorSet = AnimatorSet().apply {
            playTogether(fadeInAnimation, slideInAnimation)
            duration = 500
        }

        animatorSet.start()
    }

    /**
     * Runs the reverse motion over 500 ms: alpha 1 to 0 and translationY 0 to the root height.
     * Visibility is not changed here, so the panel ends transparent and moved below the screen.
     */
    private fun animateHide() {
        val fadeOutAnimation = ObjectAnimator.ofFloat(viewBinding.audioPlayerMaxi, "alpha", 1f, 0f)
        val slideOutAnimation = ObjectAnimator.ofFloat(
            viewBinding.audioPlayerMaxi,
            "translationY",
            0f,
            viewBinding.root.height.toFloat()
        )

        val animatorSet = AnimatorSet().apply {
            playTogether(fadeOutAnimation, slideOutAnimation)
            duration = 500
        }

        animatorSet.start()
    }

    /**
     * Unregisters from the bus registered in onCreate, so no handler runs on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
    }

    @Keep
    override fun onEventMainThread(event: RequestFailedEvent) {
        onCriticalEventBusEvent(event.identifier)
    }

    @Keep
    override fun onEventMainThread(pEvent: CriticalErrorEvent) {
        lifecycleScope.launch {
            onCriticalEventBusEvent(pEvent.identifier)
        }
    }

    @Keep
    override fun onEventMainThread(pEvent: IssueUpdatedEvent) {
        lifecycleScope.launch {
            val currentState = getLoadedState(viewModel) ?: return@launch
            if (pEvent.mIssueIdentifier == currentState.currentPublicationData(replicaScreenMode).issue.identifier) {
                val issueInfo = IssueInfoCache.get(pEvent.mIssueIdentifier) ?: return@launch
                if (issueInfo.isTextDownloaded && issueInfo.isMediaDownloaded) {
                    viewBinding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Closes the screen only while it is still Loading and the event names either issue from the
     * intent. Example: a fetch failure for the context issue during loading finishes the activity.
     * The same failure after Loaded is ignored. The check runs in a coroutine, so it reads the
     * state after the current main-thread work.
     */
    private fun onCriticalEventBusEvent(eventIssueIdentifier: IssueIdentifier) {
        lifecycleScope.launch {
            if (viewModel.state.value is Loading && (
                eventIssueIdentifier == getContextIssueIdArg() ||
                        eventIssueIdentifier == getIssueIdArg()
                )
            ) {
                finish()
            }
        }
    }

    @Keep
    fun onEventMainThread(event: IssueFetchFailedEvent) {
        onCriticalEventBusEvent(event.mIssueIdentifier)
    }

    @Keep
    fun onEventMainThread(event: SubscriptionRequiredEvent) {
        onCriticalEventBusEvent(event.mIssueIdentifier)
    }

    @Keep
    fun onEventMainThread(event: TrialPeriodExpiredEvent) {
        onCriticalEventBusEvent(event.mIssueIdentifier)
    }

    @Keep
    fun onEventMainThread(event: IssueProgressUpdateEvent) {
        // A progress update for the shown publication with no record hides the bar. A record hides
        // it only at exactly 100 (see updateProgress). Updates for other publications are ignored.
        lifecycleScope.launch {
            val currentState = getLoadedState(viewModel) ?: return@launch
            if (event.mIssueIdentifier == currentState.currentPublicationData(replicaScreenMode).issue.identifier) {
                event.mProgressRecord?.let {
                    updateProgress(it)
                } ?: run {
                    viewBinding.progressBar.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Left and right d-pad presses page back and forward. ViewPager2 clamps the index to the
     * adapter's range, so a press past either end stays on the edge page.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val viewPager = viewBinding.viewPager
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    viewPager.currentItem = viewPager.currentItem - 1
                    viewPager.currentItem = viewPager.currentItem
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    viewPager.currentItem = viewPager.currentItem + 1
                    viewPager.currentItem = viewPager.currentItem
                    return true
                }
            }
        }
        // Other keys, and key events whose action is not ACTION_DOWN, fall through to the default
        // handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back by getLastReadModeState in onCreate to detect a mode change across recreation.
        outState.putSerializable(STATE_LAST_SCREEN_MODE, replicaScreenMode)
    }

    /**
     * Every close path, including CloseScreen and the bus handlers, passes through here. Only a
     * Loaded state sets the article id result, so a close during loading leaves the result unset.
     */
    override fun finish() {
        getLoadedState(viewModel)?.let {
            readerModeDelegate.setActivityResult(it.currentArticleId(replicaScreenMode))
        }
        super.finish()
    }

    private fun turnNextPage() {
        val viewPager = viewBinding.viewPager
        // Taps are ignored while a fake drag is moving the pager, so the two cannot fight over the
        // position.
        if (!viewPager.isFakeDragging) {
            viewPager.currentItem = viewPager.currentItem + 1
            viewPager.currentItem = viewPager.currentItem
        }
    }

    private fun turnPreviousPage() {
        val viewPager = viewBinding.viewPager
        if (!viewPager.isFakeDragging) {
            viewPager.currentItem = viewPager.currentItem - 1
            viewPager.currentItem = viewPager.currentItem
        }
    }

    private fun updateProgress(progressRecord: IssueProgressRecord) {
        // Any value other than 100 leaves the bar as it is.
        if (progressRecord.progress == 100) {
            viewBinding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Always takes the current item in Spread mode, whatever the mode on screen. Without a spread
     * item, or with a negative first page number, an error dialog with only an OK button is shown.
     * Otherwise an indeterminate progress dialog stays up until ShareSpreadJob, posted through
     * ApiRequestHandler, reports success or failure; both callbacks only dismiss it.
     */
    private fun shareSpread() {
        val currentState = getLoadedState(viewModel) ?: return
        val spread = (currentState.currentReplicaItem(ReplicaScreenMode.Spread) as? ReplicaSpreadItem)?.spread
        if (spread == null || spread.firstPageNumber < 0) {
            val dialogBinding = DialogErrorBinding.inflate(layoutInflater)
            dialogBinding.titleLabel.setText(se.synenia.media.reader.base.R.string.share_spread_error_title)
            dialogBinding.messageLabel.setText(se.synenia.media.reader.base.R.string.share_spread_error_message)
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setView(dialogBinding.root)
            val dialog = dialogBuilder.create()
            dialogBinding.okButton.setOnClickListener { dialog.dismiss() }
            dialogBinding.cancelButton.isGone = true // No need for the cancel button in this dialog
            dialog.show()
            return
        }
        val progress = ProgressDialog(this)
        progress.isIndeterminate = true
        progress.setMessage(getString(se.synenia.media.reader.base.R.string.retrieving_share_url))
        progress.show()
        val job = ShareSpreadJob(this, spread.partialId, {
            // Success
            progress.dismiss()
        }, {
            // Failure
            progress.dismiss()
        })
        ApiRequestHandler.postRequest(job)
    }

    /**
     * Called on every Loaded emission. The overview listener is replaced each time, so it always
     * captures the latest state and mode.
     */
    private fun showLoadedState(state: Loaded, mode: ReplicaScreenMode = replicaScreenMode) {
        viewBinding.replicaLayout.isVisible = true
        viewBinding.contentProgressBar.isGone = true

        viewBinding.replicaOverviewButton.setOnClickListener {
            val pubData = state.currentPublicationData(mode)
            val currentReplicaSpread = state.currentReplicaItem(ReplicaScreenMode.Spread)
            // Interstitial: the spread is looked up from the ad slot's part id and page number in
            // its publication, which gives null if the publication or spread is missing. Spread:
            // its own id. Page or attachment: null.
            val spreadId = when (currentReplicaSpread) {
                is InterstitialItem -> {
                    state.getPublicationData(currentReplicaSpread.publicationId)?.issue
                        ?.getReplicaSpreadIdByPartIdAndPageNumber(
                            currentReplicaSpread.adSlot.partId,
                            currentReplicaSpread.adSlot.pageNumber
                        )
                }
                is ReplicaSpreadItem -> currentReplicaSpread.spread.id
                is ReplicaPageItem, is ReplicaAttachmentItem -> null
            }

            overviewScreenLauncher.launch(
                ReplicaOverviewActivity.startActivityIntent(
                    this,
                    state.data.contextPublicationId,
                    pubData.issue.identifier,
                    spreadId,
                )
            )
        }

        // The listener is cleared while hidden, so a stale one from an earlier state cannot
        // trigger sharing.
        if (state.shareSpreadEnabled(mode)) {
            viewBinding.shareButton.isVisible = true
            viewBinding.shareButton.setOnClickListener { shareSpread() }
        } else {
            viewBinding.shareButton.setOnClickListener(null)
            viewBinding.shareButton.isGone = true
        }

        // The padding is only ever added. A later state that is not secondary reading mode leaves
        // it in place.
        if (state.isSecondaryReadingMode(mode)) {
            viewBinding.closeButton.let {
                val padding = resources.getDimensionPixelSize(R.dimen.close_button_chevron_padding)
                it.setPadding(padding, padding, padding, padding)
            }
        }

        viewBinding.pagenumLabel.text = state.pageNumberLabel(resources, mode)

        val prevButtonEnabled = state.prevButtonEnabled(mode)
        val nextButtonEnabled = state.nextButtonEnabled(mode)

        // Both navigation buttons are tinted by their enabled flag. While a neighbour is loading,
        // its button is hidden and its progress bar shown instead.
        viewBinding.icReplicaPrev.setIssueNavigationButtonState(
            progressBar = viewBinding.prevReplicaProgress,
            buttonEnabled = prevButtonEnabled,
            showLoading = state.prevLoadingVisible(mode),
        )
        viewBinding.icReplicaNext.setIssueNavigationButtonState(
            progressBar = viewBinding.nextReplicaProgress,
            buttonEnabled = nextButtonEnabled,
            showLoading = state.nextLoadingVisible(mode),
        )

        ViewUtils.enforceReLayout(viewBinding.pagenumLabel)
        viewBinding.replicaBrowseButton.requestLayout()

        viewBinding.replicaLayout.setOnTouchListener(onMagicLayoutTapListener)

        // The jump after the first non-empty list is made without animation, later ones are
        // animated. showLoadingState empties the adapter, so the first Loaded after a reload also
        // jumps without animation.
        val initialLoading = adapter.itemCount == 0
        adapter.submit(state.replicaItems(mode)) {
            // Runs once the new list is applied. It is skipped during a fake drag, so the drag is
            // not interrupted.
            if (!viewBinding.viewPager.isFakeDragging) {
                val position = state.adapterPosition(mode)
                viewBinding.viewPager.setCurrentItem(position, !initialLoading)
            }
        }
    }

    /**
     * Clears the listeners set by showLoadedState so nothing acts on an empty pager, then empties
     * the adapter.
     */
    private fun showLoadingState() {
        viewBinding.replicaOverviewButton.setOnClickListener(null)
        viewBinding.replicaLayout.setOnTouchListener(null)
        viewBinding.shareButton.setOnClickListener(null)
        viewBinding.replicaLayout.isGone = true
        viewBinding.contentProgressBar.isVisible = true
        adapter.submit(listOf())
    }

    /**
     * Position 4 with current item 5 returns RIGHT, and position 6 returns LEFT. For the current
     * position in Page mode, an even page index within the spread (0, 2) returns RIGHT. Every
     * other case, including a state that is not Loaded, returns LEFT.
     */
    private fun scrollPosForPage(position: Int): ReplicaSpreadFragment.ScrollPos {
        val currentItem = viewBinding.viewPager.currentItem
        if (position < currentItem) return ReplicaSpreadFragment.ScrollPos.RIGHT
        if (position > currentItem) return ReplicaSpreadFragment.ScrollPos.LEFT
        if (replicaScreenMode == ReplicaScreenMode.Page) {
            val currentState = getLoadedState(viewModel)
            if (currentState != null && currentState.currentPageIndexInSpread() % 2 == 0) {
                return ReplicaSpreadFragment.ScrollPos.RIGHT
            }
        }
        return ReplicaSpreadFragment.ScrollPos.LEFT
    }

    /**
     * Uses the same parity rule as scrollPosForPage. Page index 0 in the spread scrolls the
     * fragment right, index 1 scrolls it left. Nothing happens while Loading or before the
     * fragment has a view.
     */
    private fun onArticleUpdated() {
        getLoadedState(viewModel)?.let { currentState ->
            val fragment = getAdapterFragment(currentState.adapterPosition(replicaScreenMode))
            if (fragment is ReplicaSpreadFragment && fragment.view != null) {
                val pageIndexInSpread = currentState.currentPageIndexInSpread()
                if (pageIndexInSpread % 2 == 0) {
                    fragment.scrollToRight()
                } else {
                    fragment.scrollToLeft()
                }
            }
        }
    }

    private fun openArticle(
        contextIssueIdentifier: IssueIdentifier,
        issueIdentifier: IssueIdentifier,
        articleId: Int,
        subArticleId: Int? = null,
    ) {
        val intent = ArticleReaderActivity.buildActivityIntent(
            this,
            contextIssueIdentifier,
            issueIdentifier,
            articleId,
            subArticleId,
            false,
        )
        articleScreenLauncher.launch(intent)
    }

    /**
     * Looks up the page fragment by the tag "f" followed by the adapter's item id. Returns null
     * when no fragment with that tag is attached, such as a page not created yet.
     */
    private fun getAdapterFragment(position: Int): Fragment? =
        supportFragmentManager.findFragmentByTag("f" + adapter.getItemId(position))

    /**
     * Snapshot of the current state. It is null while Loading, and every caller returns early on
     * null.
     */
    private fun getLoadedState(viewModel: ReplicaViewModel) = viewModel.state.value as? Loaded

    /**
     * The tint is applied to the ImageView's current drawable in SRC_ATOP mode. The drawable must
     * be non-null.
     */
    private fun ImageView.setIssueNavigationButtonState(
        progressBar: ProgressBar,
        buttonEnabled: Boolean,
        showLoading: Boolean,
    ) {
        isVisible = !showLoading
        drawable.setTintMode(PorterDuff.Mode.SRC_ATOP)
        drawable.setTint(
            if (buttonEnabled) {
                COLOR_BUTTON_ENABLED
            } else {
                COLOR_BUTTON_DISABLED
            }
        )
        progressBar.isVisible = showLoading
    }

    companion object {
        private const val ARG_CONTEXT_ISSUE_ID = "context_issue_id"
        private const val ARG_ISSUE_ID = "issue_id"
        private const val ARG_SPREAD_ID = "spread_id"
        private const val ARG_PAGE_NUMBER = "page_number"
        private const val ARG_SEARCH_BOXES = "search_boxes"
        private const val ARG_DESTINATION = "destination"
        private const val STATE_LAST_SCREEN_MODE = "replica_screen_mode"
        private const val COLOR_BUTTON_ENABLED = 0xff303338.toInt()
        private const val COLOR_BUTTON_DISABLED = 0xffE0E0E0.toInt()
        private const val TAG_ADS_DIALOG = "ads_dialog"
        private fun ReplicaActivity.getContextIssueIdArg(): IssueIdentifier {
            return IntentCompat.getParcelableExtra(intent, ARG_CONTEXT_ISSUE_ID, IssueIdentifier::class.java)
                ?: error("Context issue ID should be provided")
        }

        private fun ReplicaActivity.getIssueIdArg(): IssueIdentifier {
            return IntentCompat.getParcelableExtra(intent, ARG_ISSUE_ID, IssueIdentifier::class.java)
                ?: error("Issue ID should be provided")
        }

        private fun ReplicaActivity.getDestinationArg(): ReplicaSubDestination? {
            return IntentCompat.getParcelableExtra(intent, ARG_DESTINATION, ReplicaSubDestination::class.java)
        }

        private fun ReplicaActivity.getSearchBoxesArg(): ReplicaSearchBoxes? {
            return IntentCompat.getParcelableExtra(intent, ARG_SEARCH_BOXES, ReplicaSearchBoxes::class.java)
        }

        /**
         * Long.MIN_VALUE is the "absent" marker, so any stored value, -1 included, comes back as a
         * real id. startActivityIntent never stores -1, so its intents give null for -1.
         */
        private fun ReplicaActivity.getSpreadIdArg(): Long? {
            val id = intent.getLongExtra(ARG_SPREAD_ID, Long.MIN_VALUE)
            return id.takeIf { it > Long.MIN_VALUE }
        }

        private fun ReplicaActivity.getPageNumberArg(): Int? {
            // Int.MIN_VALUE marks a missing page number, in the same way as the spread id.
            val id = intent.getIntExtra(ARG_PAGE_NUMBER, Int.MIN_VALUE)
            return id.takeIf { it > Int.MIN_VALUE }
        }

        /**
         * Null when the bundle has no saved mode or holds another type.
         */
        private fun getLastReadModeState(bundle: Bundle): ReplicaScreenMode? {
            return bundle.getSerializable(STATE_LAST_SCREEN_MODE) as? ReplicaScreenMode
        }

        @JvmStatic
        @JvmOverloads
        fun startActivityIntent(
            context: Context,
            contextIssueIdentifier: IssueIdentifier,
            issueIdentifier: IssueIdentifier = contextIssueIdentifier,
            spreadId: Long? = null,
            pageNumber: Int? = null,
            searchBoxes: ReplicaSearchBoxes? = null,
        ): Intent =
            Intent(context, ReplicaActivity::class.java).apply {
                putExtra(ARG_CONTEXT_ISSUE_ID, contextIssueIdentifier)
                putExtra(ARG_ISSUE_ID, issueIdentifier)
                // -1 stands for a missing spread id or page number
                spreadId?.takeIf { it != -1L }?.let { putExtra(ARG_SPREAD_ID, it) }
                pageNumber?.takeIf { it != -1 }?.let { putExtra(ARG_PAGE_NUMBER, it) }
                searchBoxes?.let { putExtra(ARG_SEARCH_BOXES, it) }
            }

        /**
         * Carries only the two issue ids and the sub-destination. Spread, page and search boxes
         * are left absent.
         */
        @JvmStatic
        fun startActivityWithDestinationIntent(
            context: Context,
            contextIssueIdentifier: IssueIdentifier,
            issueIdentifier: IssueIdentifier,
            destination: ReplicaSubDestination,
        ): Intent =
            Intent(context, ReplicaActivity::class.java).apply {
                putExtra(ARG_CONTEXT_ISSUE_ID, contextIssueIdentifier)
                putExtra(ARG_ISSUE_ID, issueIdentifier)
                putExtra(ARG_DESTINATION, destination)
            }
    }
}
