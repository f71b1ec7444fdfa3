@file:JvmName("WhileStateAtLeast")

package se.synenia.media.reader.base.generic.lifecycle

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Runs block in scope once lifecycle is at least minState, and cancels it when lifecycle falls
 * below minState. The returned job ends as block ends: normally, with its exception (handled here,
 * so that the scope is not failed), or cancelled.
 */
fun whileStateAtLeast(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    scope: CoroutineScope,
    block: suspend CoroutineScope.() -> Unit,
): Job = scope.launch(CoroutineExceptionHandler { _, exception -> Timber.w(exception) }) {
    lifecycle.currentStateFlow.first { it.isAtLeast(minState) }
    val running = this
    val watcher = launch {
        lifecycle.currentStateFlow.first { !it.isAtLeast(minState) }
        running.cancel()
    }
    try {
        block()
    } finally {
        watcher.cancel()
    }
}
