package se.synenia.media.reader.reporting.model

/**
 * What a time tracker of an analytic context measures: key names it, timestampMillis is when the
 * start or stop happened.
 */
interface TimeTrackingData {
    val key: String
    val timestampMillis: Long
}
