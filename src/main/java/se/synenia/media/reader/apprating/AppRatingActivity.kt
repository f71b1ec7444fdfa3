package se.synenia.media.reader.apprating

/**
 * An activity the rating prompt may show in.
 */
interface AppRatingActivity
