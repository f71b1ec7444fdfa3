package se.synenia.media.reader.screens.mycontent.downloaded

import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.prenly.domain.model.IssueInfo

/**
 * Picks the issues that the downloaded list shows among the cached ones.
 */
object DownloadedIssueInfoPreprocessor {

    /**
     * The cached infos of the titles' issues that are available offline or, as isDownloading
     * tells, being downloaded.
     */
    fun process(titleIds: List<Int>, isDownloading: (IssueInfo) -> Boolean): List<IssueInfo> =
        ArrayList<IssueInfo>().also { IssueInfoCache.getIssues(titleIds, it) }
            .mapNotNull { if (isDownloading(it)) it else mapIssueInfo(it) }

    /**
     * The info when its issue is available offline, else null.
     */
    @JvmStatic
    fun mapIssueInfo(issueInfo: IssueInfo): IssueInfo? = issueInfo.takeIf { it.isAvailableOffline }
}
