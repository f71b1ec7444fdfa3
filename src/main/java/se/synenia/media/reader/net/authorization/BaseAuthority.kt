package se.synenia.media.reader.net.authorization

import android.content.Intent

/**
 * Placeholder for a way of logging the user in (issue 16 brings it).
 */
abstract class BaseAuthority {
    abstract fun onResult(requestCode: Int, resultCode: Int, data: Intent?)

    open fun hasLogin(): Boolean = false

    open fun login() = Unit

    open fun logout() = Unit
}
