package se.synenia.media.reader.utils

import org.joda.time.DateTime
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.prenly.domain.model.IssueInfo

object IssueInfoUtil {

    fun getWriter(issueInfo: IssueInfo) = Writer(IssueInfoCache.getWriter(issueInfo.identifier))

    /**
     * An issue is read once it has a last-read date.
     */
    class Writer(private val writer: IssueInfoCache.Writer) {
        fun setRead(read: Boolean) = apply { writer.setLastReadDate(if (read) DateTime.now() else null) }
        fun commit() = writer.commit()
    }
}
