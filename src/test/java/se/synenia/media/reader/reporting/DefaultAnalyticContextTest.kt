/*
 * Checks that DefaultAnalyticContext reports a tracked duration only when it reaches two whole
 * seconds, and reports it under the id the context had at start.
 */
package se.synenia.media.reader.reporting

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.synenia.media.reader.reporting.context.DefaultAnalyticContext

/**
 * The time tracking of an analytic context: whole seconds, reported from two seconds on, under the
 * context id of the start.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultAnalyticContextTest {

    private val context = DefaultAnalyticContext("x")
    private val reported = ArrayList<Pair<String, Int>>()

    @Test
    fun durationsFromTwoSecondsAreReportedUnderTheIdOfTheStart() {
        val startId = context.id
        // Times are in milliseconds, and tracking of "a" starts at 1000.
        context.startTimeTracking("a", 1000) { id, seconds -> reported += id to seconds }
        assertNotEquals(startId, context.regenerateId())
        // 3999 - 1000 = 2999 ms, which is 2 whole seconds, and the report goes under startId even
        // though the id has since changed.
        context.stopTimeTracking("a", 3999)
        // A second stop for the same key reports nothing, because its tracking has already ended.
        context.stopTimeTracking("a", 5000)
        assertEquals(listOf(startId to 2), reported)

        context.startTimeTracking("b", 1000) { id, seconds -> reported += id to seconds }
        // 2999 - 1000 = 1999 ms, which is 1 whole second. That is under two, so nothing is
        // reported.
        context.stopTimeTracking("b", 2999)
        assertEquals(1, reported.size)
    }
}
