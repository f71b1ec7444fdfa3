package se.synenia.media.reader.net.authorization

import android.content.Intent

/**
 * Gives the authority that logs the user in. Plainest form until log-in (issue 16) comes: its
 * authority has no log-in screen to show yet.
 */
object AuthorityFactory {

    private val authority = object : BaseAuthority() {
        override fun loginInternal() = Unit

        override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit
    }

    @JvmStatic
    fun getAuthority(): BaseAuthority = authority
}
