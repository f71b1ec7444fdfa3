package se.synenia.media.reader.net.authorization

import android.content.Intent

/**
 * Gives the authority that logs the user in.
 */
object AuthorityFactory {
    private val authority = object : BaseAuthority() {
        override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
    }

    /**
     * Placeholder: an authority without a login (issue 16 brings the one that logs the user in).
     */
    @JvmStatic
    fun getAuthority(): BaseAuthority = authority
}
