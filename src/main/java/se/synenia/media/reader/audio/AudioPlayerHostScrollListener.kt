package se.synenia.media.reader.audio

import se.synenia.media.reader.screens.startpage.adapter.StartPageAdapter

/**
 * Placeholder for what moves the audio player as a tab's content scrolls (issue 11 brings it).
 */
class AudioPlayerHostScrollListener(private val audioPlayer: AudioPlayerView) : StartPageAdapter.OnStarPageFragmentContentScrolled {
    override fun onScrolled(scrollY: Int, viewId: Int) = Unit
}
