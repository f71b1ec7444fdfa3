package se.synenia.media.reader.usermanager

/**
 * The logged-in user.
 */
object UserManager
