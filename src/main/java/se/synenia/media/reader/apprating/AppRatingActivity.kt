package se.synenia.media.reader.apprating

/**
 * Placeholder for an activity the rating prompt may show in (issue 18 brings it).
 */
interface AppRatingActivity
