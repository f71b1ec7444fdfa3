package se.synenia.media.reader.reporting.context

/**
 * Gives the analytic context of a name.
 */
interface AnalyticContextProvider {

    fun get(name: String): AnalyticContext
}
