package se.synenia.media.reader.reporting.context

/**
 * Keeps analytic contexts across screens.
 */
interface AnalyticContextStorage
