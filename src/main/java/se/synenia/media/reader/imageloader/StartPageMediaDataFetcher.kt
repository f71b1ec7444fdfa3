/*
 * Supplies an image loader with a stream for one start page media item: a file already saved for
 * it is read directly, and otherwise a download job is run whose callback opens the file it saved.
 * Either way the stream goes through deliverData, which keeps it in a field so cleanup can close
 * it later. cancel and cleanup only set a flag, and loadData checks that flag once before it
 * starts.
 */
package se.synenia.media.reader.imageloader

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import se.synenia.media.reader.job.DownloadStartPageMediaJob
import se.synenia.media.reader.utils.StorageUtils
import com.bumptech.glide.load.DataSource
import unnamed.FetchCallback
import com.bumptech.glide.Priority
import unnamed.StreamFetcher

class StartPageMediaDataFetcher(
    private val startPageMedia: StartPageMediaModel,
) : StreamFetcher {
    private var data: InputStream? = null
    /**
     * Read only at the top of loadData, so a download job that is already running still delivers
     * its result.
     */
    private var isCanceled: Boolean = false

    private fun deliverData(callback: FetchCallback, data: InputStream) {
        this.data = data
        callback.onDataReady(data)
    }

    /**
     * Built from both the checksum and the media id, so the existence check and the read in
     * loadData look at the same location for the same model.
     */
    private fun previouslyDownloadedFile(): File = File(
        StorageUtils.getPathForStartPageMediaSaving(
            startPageMedia.startPageChecksum,
            startPageMedia.mediaId
        )
    )

    override fun cancel() {
        isCanceled = true
    }

    /**
     * Errors from closing are swallowed, and the field is nulled so a second cleanup does nothing
     * more.
     */
    override fun cleanup() {
        isCanceled = true
        try {
            data?.close()
        } catch (_: Exception) {
        }
        data = null
    }

    override fun getDataClass(): Class<InputStream> = InputStream::class.java

    /**
     * Decided by whether the file exists at the moment of the call, so it can differ from the
     * branch loadData took if the file appears in between.
     */
    override fun getDataSource(): DataSource =
        if (previouslyDownloadedFile().exists()) DataSource.LOCAL else DataSource.REMOTE

    override fun loadData(priority: Priority, callback: FetchCallback) {
        if (isCanceled) return
        val existingFile = previouslyDownloadedFile()
        if (existingFile.exists()) {
            deliverData(
                callback, FileInputStream(existingFile)
            )
        } else object :
            DownloadStartPageMediaJob(startPageMedia.startPageChecksum, startPageMedia.mediaId) {
            override fun onStartPageMediaDownloaded(
                mediaId: String,
                downloadedMediaFilePath: String,
            ) {
                // Opens the path the job reports, not the path from previouslyDownloadedFile().
                deliverData(callback, FileInputStream(File(downloadedMediaFilePath)))
            }
        }.run()
    }
}
