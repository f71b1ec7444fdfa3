package se.synenia.media.reader.audio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The full-screen audio player: its controls and the queue. The controls come with the audio
 * player; until then the view shows nothing and its listeners are not called.
 */
class AudioMaxiPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun updatePlayerModel(model: AudioPlayerUiModel) = Unit

    fun setAudioPlayerMaxiCloseClickListener(listener: () -> Unit) = Unit
    fun setOnControlButtonClickListener(listener: () -> Unit) = Unit
    fun setOnSkipBackClicked(listener: () -> Unit) = Unit
    fun setOnSkipForwardClicked(listener: () -> Unit) = Unit
    fun setOnNextClicked(listener: () -> Unit) = Unit
    fun setOnPreviousClicked(listener: () -> Unit) = Unit
    fun setOnSeekToListener(listener: (Long) -> Unit) = Unit
    fun setOnQueueItemSwipedToDismissListener(listener: (Any) -> Unit) = Unit
    fun setOnClearQueueItemsClickedListener(listener: () -> Unit) = Unit
    fun setOnQueueItemClickedListener(listener: (Any) -> Unit) = Unit
}
