/*
 * Subclasses learn of a finished download only through onStartPageMediaDownloaded, which gets the
 * medium's id and its file path; completion and failure add nothing here.
 */
package se.synenia.media.reader.job

import se.synenia.media.reader.utils.StorageUtils
import se.synenia.prenly.domain.model.Media

/**
 * Fetches one start page medium into the file kept for it under the start page's checksum.
 */
abstract class DownloadStartPageMediaJob(private val startPageChecksum: String, mediaId: String) :
    DownloadMediaJob(listOf(Media(mediaId, "", 0)), false) {

    abstract fun onStartPageMediaDownloaded(mediaId: String, downloadedMediaFilePath: String)

    override fun getTargetPathForSavingMediaFile(media: Media): String =
        StorageUtils.getPathForStartPageMediaSaving(startPageChecksum, media.id)

    override fun mediaDownloaded(media: Media): Boolean {
        // The path is recomputed from the same checksum and id that
        // getTargetPathForSavingMediaFile uses.
        onStartPageMediaDownloaded(media.id, getTargetPathForSavingMediaFile(media))
        return true
    }

    override fun mediaCompleted(results: List<MediaResult>) = Unit

    override fun mediaFailed(media: Media) = Unit
}
