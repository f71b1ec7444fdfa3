package se.synenia.media.reader.audio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The full-screen audio player: its controls and the queue.
 */
class AudioMaxiPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var model: AudioPlayerUiModel? = null
    private var onClose: () -> Unit = {}
    private var onControlButton: () -> Unit = {}
    private var onSkipBack: () -> Unit = {}
    private var onSkipForward: () -> Unit = {}
    private var onNext: () -> Unit = {}
    private var onPrevious: () -> Unit = {}
    private var onSeekTo: (Long) -> Unit = {}
    private var onQueueItemSwiped: (Any) -> Unit = {}
    private var onClearQueue: () -> Unit = {}
    private var onQueueItemClicked: (Any) -> Unit = {}

    fun updatePlayerModel(model: AudioPlayerUiModel) {
        this.model = model
    }

    fun setAudioPlayerMaxiCloseClickListener(listener: () -> Unit) { onClose = listener }
    fun setOnControlButtonClickListener(listener: () -> Unit) { onControlButton = listener }
    fun setOnSkipBackClicked(listener: () -> Unit) { onSkipBack = listener }
    fun setOnSkipForwardClicked(listener: () -> Unit) { onSkipForward = listener }
    fun setOnNextClicked(listener: () -> Unit) { onNext = listener }
    fun setOnPreviousClicked(listener: () -> Unit) { onPrevious = listener }
    fun setOnSeekToListener(listener: (Long) -> Unit) { onSeekTo = listener }
    fun setOnQueueItemSwipedToDismissListener(listener: (Any) -> Unit) { onQueueItemSwiped = listener }
    fun setOnClearQueueItemsClickedListener(listener: () -> Unit) { onClearQueue = listener }
    fun setOnQueueItemClickedListener(listener: (Any) -> Unit) { onQueueItemClicked = listener }
}
