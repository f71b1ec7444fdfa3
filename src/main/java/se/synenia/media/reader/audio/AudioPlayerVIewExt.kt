package se.synenia.media.reader.audio

import androidx.lifecycle.LifecycleOwner

/**
 * Placeholder for joining the audio player bar to its view model (issue 11 brings it).
 */
fun AudioPlayerView.setupAudioPlayer(lifecycleOwner: LifecycleOwner, host: AudioPlayerHost, viewModel: AudioPlayerViewModel) = Unit
