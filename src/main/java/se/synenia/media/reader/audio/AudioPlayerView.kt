package se.synenia.media.reader.audio

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible

/**
 * Placeholder for the audio player bar (issue 11 brings it).
 */
class AudioPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    fun animateAppear() {
        isVisible = true
    }

    fun animateHide() {
        isVisible = false
    }

    fun onBackPressed(): Boolean = false
}
