/*
 * Passes every player state to the bridge while the lifecycle is at least STARTED, and reports to
 * the bridge separately only when the playing flag changes.
 */
package se.synenia.media.reader.web

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import se.synenia.media.reader.audio.PlayerStateHolder

import timber.log.Timber

/**
 * An upstream error, including one thrown by either handler, is logged and ends collection
 * quietly; repeated playing states reach onPlayingChanged once.
 */
internal suspend fun JavascriptBridge.collectPlayerState(
    lifecycleOwner: LifecycleOwner,
) = PlayerStateHolder.playerState.asFlow()
    .flowWithLifecycle(lifecycleOwner.lifecycle)
    .onEach { onPlayerStateChanged(it) }
    .map { it.isPlaying }
    .distinctUntilChanged()
    .onEach { onPlayingChanged(it) }
    .catch { Timber.e(it) }
    .collect()
