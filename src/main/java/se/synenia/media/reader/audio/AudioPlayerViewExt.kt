/*
 * Wires an AudioPlayerView and its full player to an AudioPlayerViewModel for a lifecycle owner.
 * State reaches updatePlayerModel through LiveData, one-off events such as playback failures reach
 * handleUiEvent, and each control calls the matching view model method. The host variant also
 * shows or hides the bar on each state. setupBackPressHandling lets Back close the full player
 * before the activity's own handling.
 */
package se.synenia.media.reader.audio

import android.content.Context
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import se.synenia.media.reader.R
import unnamed.SwitchedInvoker

/**
 * Joins the player bar to the view model: it shows the player's state, its controls work the
 * player, and the host shows the bar while the player has something to play.
 */
fun AudioPlayerView.setupAudioPlayer(lifecycleOwner: LifecycleOwner, host: AudioPlayerHost, viewModel: AudioPlayerViewModel) {
    setupAudioPlayer(lifecycleOwner, viewModel)
    // A second observer beside updatePlayerModel: the bar shows whenever an item is set or the
    // queue is not empty, per PlayerState.isActive.
    viewModel.uiState.observe(lifecycleOwner) { if (it.playerState.isActive()) host.showAudioPlayer() else host.hideAudioPlayer() }
}

fun AudioPlayerView.setupAudioPlayer(lifecycleOwner: LifecycleOwner, viewModel: AudioPlayerViewModel) {
    // Attaches the queue storage before observing, so the first state seen can already hold the
    // saved queue.
    viewModel.startObservingAudioState()
    viewModel.uiState.observe(lifecycleOwner, ::updatePlayerModel)
    val onUiEvent = SwitchedInvoker(2, context, this)
    // Collected in the owner's lifecycleScope, so collection ends with the owner.
    lifecycleOwner.lifecycleScope.launch { viewModel.uiEvents.collect { onUiEvent(it) } }
    setOnControlButtonClickListener(viewModel::controlButtonClicked)
    maxiPlayer.setOnControlButtonClickListener(viewModel::controlButtonClicked)
    maxiPlayer.setOnSkipBackClicked(viewModel::skipBackClicked)
    maxiPlayer.setOnSkipForwardClicked(viewModel::skipForwardClicked)
    maxiPlayer.setOnNextClicked(viewModel::onSkipToNextClicked)
    maxiPlayer.setOnPreviousClicked(viewModel::onSkipToPreviousClicked)
    maxiPlayer.setOnSeekToListener(viewModel::userChangedPosition)
    maxiPlayer.setOnQueueItemSwipedToDismissListener(viewModel::queueItemRemoved)
    maxiPlayer.setOnClearQueueItemsClickedListener(viewModel::queueCleared)
    maxiPlayer.setOnQueueItemClickedListener(viewModel::playSelectedQueueItem)
}

/**
 * Back closes the full player first.
 */
fun AudioPlayerView.setupBackPressHandling(activity: ComponentActivity) {
    activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // onBackPressed both closes the full player and tells whether it was open.
            if (onBackPressed()) return
            // Disabled while re-dispatching so this callback does not catch the same Back press
            // again, then enabled for the next one.
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    })
}

/**
 * Returns Unit as Any; the when has only the PlaybackFailed case to handle.
 */
fun handleUiEvent(context: Context, view: AudioPlayerView, event: AudioPlayerViewModel.AudioPlayerUiEvent): Any {
    when (event) {
        is AudioPlayerViewModel.AudioPlayerUiEvent.PlaybackFailed ->
            Toast.makeText(context, context.getString(R.string.audio_playback_failed, event.title), Toast.LENGTH_LONG).show()
    }
    return Unit
}
