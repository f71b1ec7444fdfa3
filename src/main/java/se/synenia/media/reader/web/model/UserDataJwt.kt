package se.synenia.media.reader.web.model

/**
 * The signed data of the logged-in user (a JWT) that web pages may ask for.
 */
data class UserDataJwt(val jwt: String)
