package se.synenia.media.reader.apprating

/**
 * Keeps when the user was asked to rate the app.
 */
interface AppRatingStorage
