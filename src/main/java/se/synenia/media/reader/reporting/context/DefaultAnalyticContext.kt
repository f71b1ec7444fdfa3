/*
 * Analytics context holding a random UUID id, which regenerateId replaces, and a concurrent map of
 * time trackers keyed by subject. Starting a tracker records the current id, the start time and
 * the callback. Stopping it removes the tracker and fires the callback with whole elapsed seconds,
 * but only when the stop time is after the start and at least the minimum duration has passed.
 * stopAllTimeTrackers applies the same rule to every tracker, using one shared stop time.
 */
package se.synenia.media.reader.reporting.context

import android.os.SystemClock

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped

import timber.log.Timber

@Scope(name = PRENLY_ANALYTICS_CONTEXT_SCOPE_NAME)
@Scoped
class DefaultAnalyticContext(override val name: String) : AnalyticContext {

    private val idReference = AtomicReference(generateUuid())

    private val timeTrackers: MutableMap<String, TrackerData> = ConcurrentHashMap<String, TrackerData>()

    override val id: String
        get() = this.idReference.get()

    init {
        Timber.v("")
    }

    private companion object {

        /**
         * Tracked durations shorter than this many seconds are not reported.
         */
        private const val DURATION_MINIMUM_SECONDS = 2

        private fun generateUuid(): String {
            return UUID.randomUUID().toString()
        }
    }

    private fun stopTimeTrackingInternal(stopTime: Long, subject: String, tracker: TrackerData?) {
        Timber.v("")
        // A null tracker means the subject was never started or was already stopped, and nothing
        // is reported.
        if (tracker == null) {
            Timber.i("")
            return
        } else if (!(stopTime > tracker.startTime)) {
            Timber.i("")
            return
        }

        // Truncates to whole seconds: 2999 ms gives 2 and is reported, while 1999 ms gives 1 and
        // is dropped below.
        val duration = TimeUnit.MILLISECONDS.toSeconds(stopTime - tracker.startTime).toInt()
        if (duration < DURATION_MINIMUM_SECONDS) {
            Timber.v("")
            return
        }

        tracker.onStop.invoke(tracker.contextId, duration)
    }

    override fun regenerateId(): String {
        val id = this.idReference.updateAndGet { generateUuid() }
        Timber.v("")
        return id
    }

    override fun startTimeTracking(subject: String, startTime: Long, onStop: (String, Int) -> Unit) {
        Timber.v("")
        // A second start for the same subject replaces the earlier tracker without invoking its
        // callback. The tracker keeps the id current at start time, so a later regenerateId does
        // not change the id it reports.
        this.timeTrackers[subject] = TrackerData(
            contextId = this.id,
            startTime = startTime,
            onStop = onStop
        )
    }

    override fun stopAllTimeTrackers() {
        if (this.timeTrackers.isNotEmpty()) {
            // Every tracker is measured against this single stop time.
            val stopTime = SystemClock.elapsedRealtime()
            val iterator = this.timeTrackers.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                this.stopTimeTrackingInternal(stopTime, entry.key, entry.value)
                // Each entry is removed through the iterator right after it is stopped, so the map
                // ends up empty.
                iterator.remove()
            }
        }
    }

    override fun stopTimeTracking(subject: String, stopTime: Long) {
        // remove both detaches the tracker and hands it over, so a repeated stop for the same
        // subject finds null and does nothing.
        this.stopTimeTrackingInternal(stopTime, subject, timeTrackers.remove(subject))
    }

    data class TrackerData(
        val contextId: String,
        val startTime: Long,
        val onStop: (contextId: String, duration: Int) -> Unit
    )
}
