/*
 * Collects the screen's side-effect flow and passes each effect, with the captured context, to
 * handleSideEffect.
 */
package se.synenia.media.reader.forcelogin

import android.content.Context

import kotlinx.coroutines.flow.FlowCollector

internal class ForceLoginSideEffectCollector(private val context: Context) : FlowCollector<ForceLoginSideEffect> {

    override suspend fun emit(value: ForceLoginSideEffect) {
        handleSideEffect(context, value)
    }
}
