package se.synenia.media.reader.launchflow

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes continuation with what mapper makes of the first result sent; later results are
 * dropped.
 */
class CoroutineResultReceiver(
    private val continuation: CancellableContinuation<Unit>,
    private val mapper: (resultCode: Int, resultData: Bundle?) -> Result<Unit>,
) : ResultReceiver(Handler(Looper.getMainLooper())) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        if (continuation.isActive) {
            continuation.resumeWith(mapper(resultCode, resultData))
        }
    }
}
