package se.synenia.media.reader.apprating

/**
 * Asks the user to rate the app.
 */
interface AppRatingManager
