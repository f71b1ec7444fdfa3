package se.synenia.media.reader.net

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Downloads the issue a silent push message names.
 */
class DownloadFromPushWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val dependency1: Any,
    private val dependency2: Any,
) : Worker(context, workerParameters) {

    override fun doWork(): Result = Result.success()
}
