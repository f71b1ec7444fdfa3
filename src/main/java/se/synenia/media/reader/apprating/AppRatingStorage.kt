package se.synenia.media.reader.apprating

/**
 * Keeps how often the app was opened and whether the user was asked to rate it.
 */
interface AppRatingStorage {

    /**
     * Counts one more opening of the app and gives the count.
     */
    fun countOpening(): Int

    var ratingRequested: Boolean
}
