package se.synenia.media.reader.audio

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner

/**
 * Shows what the player has while the owner is started. Plainest form; the audio player
 * (issue 11) binds its controls to the view model here.
 */
fun AudioPlayerView.setupAudioPlayer(lifecycleOwner: LifecycleOwner, viewModel: AudioPlayerViewModel) {
    PlayerStateHolder.playerState.observe(lifecycleOwner) { text = it.item?.title }
}

fun AudioPlayerView.setupAudioPlayer(lifecycleOwner: LifecycleOwner, host: AudioPlayerHost, viewModel: AudioPlayerViewModel) =
    setupAudioPlayer(lifecycleOwner, viewModel)

/**
 * The player bar has nothing to close on Back; the full-screen player (issue 11) registers here.
 */
fun AudioPlayerView.setupBackPressHandling(activity: ComponentActivity) = Unit
