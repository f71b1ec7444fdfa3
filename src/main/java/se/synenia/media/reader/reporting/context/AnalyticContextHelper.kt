/*
 * Turns article and replica-page view data into time tracking on an AnalyticContext. Each start
 * call opens a tracker under the data's key and timestamp, with a callback that logs the view
 * through Analytics. The matching stop call, using the same key, ends that tracker, and the
 * context may then invoke the callback.
 */
@file:JvmName("AnalyticContextHelper")

package se.synenia.media.reader.reporting.context

import se.synenia.media.reader.reporting.Analytics
import se.synenia.media.reader.reporting.model.ArticleViewData
import se.synenia.media.reader.reporting.model.ReplicaPagesViewData
import se.synenia.media.reader.reporting.model.TimeTrackingData

private fun AnalyticContext.startTimeTracking(data: TimeTrackingData, onStop: (String, Int) -> Unit) {
    this.startTimeTracking(data.key, data.timestampMillis, onStop)
}

private fun AnalyticContext.stopTimeTracking(data: TimeTrackingData) {
    this.stopTimeTracking(data.key, data.timestampMillis)
}

fun AnalyticContext.trackArticleViewStart(data: ArticleViewData) {
    // The logged publication and article are taken from the start data captured here; the stop
    // data only supplies the key and stop time.
    this.startTimeTracking(data) { contextId, duration ->
        Analytics.logArticleView(contextId, data.publication, data.article, duration)
    }
}

fun AnalyticContext.trackArticleViewStop(data: ArticleViewData) {
    this.stopTimeTracking(data)
}

fun AnalyticContext.trackReplicaPagesViewStart(data: ReplicaPagesViewData) {
    this.startTimeTracking(data) { contextId, duration ->
        Analytics.logReplicaPagesView(
            contextId,
            data.publication,
            duration,
            *data.pages.toTypedArray()
        )
    }
}

fun AnalyticContext.trackReplicaPagesViewStop(data: ReplicaPagesViewData) {
    this.stopTimeTracking(data)
}
