/*
 * Wraps the issue info cache's writer in a fluent builder: getWriter opens a writer for one
 * issue's identifier, each setter forwards one field and returns the same Writer, and commit must
 * come last for the changes to be written.
 */
package se.synenia.media.reader.utils

import org.joda.time.DateTime
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.prenly.domain.model.IssueInfo

object IssueInfoUtil {

    fun getWriter(issueInfo: IssueInfo) = Writer(IssueInfoCache.getWriter(issueInfo.identifier))

    /**
     * Gives the same kind of writer as getWriter, under another name.
     */
    fun getSetter(issueInfo: IssueInfo) = getWriter(issueInfo)

    /**
     * Changes the reading and download state of an issue's cached info. An issue is read once it
     * has a last-read date.
     */
    class Writer(private val writer: IssueInfoCache.Writer) {
        // Reading stamps the current time, and setRead(false) sets the date to null.
        fun setRead(read: Boolean) = apply { writer.setLastReadDate(if (read) DateTime.now() else null) }
        fun setDownloadedDate(date: DateTime?) = apply { writer.setDownloadedDate(date) }
        fun setTextDownloaded(downloaded: Boolean) = apply { writer.setTextDownloaded(downloaded) }
        fun setMediaDownloaded(downloaded: Boolean) = apply { writer.setMediaDownloaded(downloaded) }
        fun setFailedRequest(failed: Boolean) = apply { writer.setFailedRequest(failed) }
        fun setAvailableOffline(available: Boolean) = apply { writer.setAvailableOffline(available) }
        fun commit() = writer.commit()
    }
}
