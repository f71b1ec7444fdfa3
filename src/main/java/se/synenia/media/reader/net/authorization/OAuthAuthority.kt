package se.synenia.media.reader.net.authorization

import android.content.Intent

/**
 * Placeholder for logging in through the browser (issue 16 brings it).
 */
class OAuthAuthority : BaseAuthority() {
    override fun loginInternal() = Unit

    override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit

    fun loginActivityError() = Unit
}
