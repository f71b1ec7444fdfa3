/*
 * Resumes a suspended login coroutine from the authority callback: success resumes it with Unit,
 * and failure resumes it with an exception.
 */
package se.synenia.media.reader.web

import se.synenia.media.reader.net.authorization.BaseAuthority

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LoginCallback(
    private val cont: Continuation<Unit>,
) : BaseAuthority.Callback {
    /**
     * A continuation can resume only once, so only one callback may fire.
     */
    override fun failure(reason: BaseAuthority.FailureReason) {
        cont.resumeWithException(with(JavascriptBridge) { reason.asException() })
    }

    override fun success() {
        cont.resume(value = Unit)
    }
}
