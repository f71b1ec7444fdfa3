/*
 * An AnalyticContextProvider whose state can be saved into a Bundle, and which can be closed.
 */
package se.synenia.media.reader.reporting.context

import android.os.Bundle

import androidx.savedstate.SavedStateRegistry

interface AnalyticContextProviderManager : AnalyticContextProvider, SavedStateRegistry.SavedStateProvider {

    override fun saveState(): Bundle

    fun close()
}
