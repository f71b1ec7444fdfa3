package se.synenia.media.reader.reporting.context

/**
 * Keeps analytic contexts across screens.
 */
class SharedAnalyticContextStorage : AnalyticContextStorage
