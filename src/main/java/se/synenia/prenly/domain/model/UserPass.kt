package se.synenia.prenly.domain.model

/**
 * A user name and password to log in with.
 */
data class UserPass(val username: String, val password: String)
