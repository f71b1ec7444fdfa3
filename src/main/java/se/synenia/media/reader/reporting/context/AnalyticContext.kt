/*
 * Contract for a named analytics context with a replaceable id and per-subject time trackers whose
 * onStop callback receives a context id and a duration.
 */
package se.synenia.media.reader.reporting.context

import android.os.SystemClock

interface AnalyticContext {

    val id: String
    val name: String

    fun regenerateId(): String

    fun startTimeTracking(
        subject: String,
        startTime: Long = SystemClock.elapsedRealtime(),
        onStop: (String, Int) -> Unit
    )

    fun stopAllTimeTrackers()

    fun stopTimeTracking(subject: String, stopTime: Long = SystemClock.elapsedRealtime())
}
