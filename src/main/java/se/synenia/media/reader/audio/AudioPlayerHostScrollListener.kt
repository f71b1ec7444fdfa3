package se.synenia.media.reader.audio

import se.synenia.media.reader.screens.startpage.adapter.StartPageAdapter
import unnamed.DelegatingSupplier

/**
 * Moves the audio player bar out of the way while a tab's content scrolls down, and back when it
 * scrolls up.
 */
class AudioPlayerHostScrollListener(private val audioPlayer: AudioPlayerView) : StartPageAdapter.OnStarPageFragmentContentScrolled {

    private val lastScrollY: MutableMap<Int, Int> by lazy(DelegatingSupplier(this, 6) as () -> MutableMap<Int, Int>)

    override fun onScrolled(scrollY: Int, viewId: Int) {
        val down = scrollY > (lastScrollY.put(viewId, scrollY) ?: 0)
        audioPlayer.animate().translationY(if (down) audioPlayer.height.toFloat() else 0f)
    }

    companion object {
        @JvmStatic
        fun initLazyValue(listener: AudioPlayerHostScrollListener): MutableMap<Int, Int> = HashMap()
    }
}
