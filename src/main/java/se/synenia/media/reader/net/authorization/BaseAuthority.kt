package se.synenia.media.reader.net.authorization

import android.content.Intent

/**
 * A way to log the user in. Plainest form; log-in (issue 16) gives it its flows and results.
 */
abstract class BaseAuthority {

    fun login() = loginInternal()

    abstract fun loginInternal()

    abstract fun onResult(requestCode: Int, resultCode: Int, data: Intent?)
}
