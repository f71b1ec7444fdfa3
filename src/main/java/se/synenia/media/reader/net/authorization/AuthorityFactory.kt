package se.synenia.media.reader.net.authorization

/**
 * Gives the authority that logs the user in.
 */
object AuthorityFactory
