package se.synenia.media.reader.net.authorization

/**
 * Gives the authority that logs the user in.
 */
object AuthorityFactory {
    /**
     * Placeholder: the authority that logs the user in (issue 16 brings it).
     */
    @JvmStatic
    fun getAuthority(): BaseAuthority? = null
}
