package se.synenia.media.reader.reporting.context

import android.os.Bundle

import unnamed.JZ0

/**
 * close runs when the holder's analytics scope closes.
 */
interface AnalyticContextProviderManager : AnalyticContextProvider, JZ0 {

    override fun saveState(): Bundle

    fun close()
}
