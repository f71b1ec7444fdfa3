/*
 * Hands out one analytic context per name for a scope, creating it on first request and reusing it
 * afterwards; closing stops the time trackers of every context it created.
 */
package se.synenia.media.reader.reporting.context

import android.os.Bundle

/**
 * Gives the analytic contexts of one scope.
 */
class DefaultAnalyticContextProvider(
    private val storage: AnalyticContextStorage,
    private val savedState: Bundle?,
) : AnalyticContextProviderManager {

    private val contexts = HashMap<String, AnalyticContext>()

    override fun get(name: String): AnalyticContext = contexts.getOrPut(name) { DefaultAnalyticContext(name) }

    override fun saveState(): Bundle = Bundle()

    override fun close() {
        contexts.values.forEach { it.stopAllTimeTrackers() }
    }
}
