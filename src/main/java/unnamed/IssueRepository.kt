package unnamed

import java.io.File
import kotlinx.serialization.json.Json
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo

/**
 * The legacy issue repository: what it fetches is kept on disk, the infos of its issues in the
 * issue info store.
 */
class IssueRepository(
    @JvmField val diskStorage: IssueDiskStorage = IssueDiskStorage(),
    @JvmField val issueInfoStore: IssueInfoStore = IssueInfoStore(),
)

/**
 * The title groups as fetched, and each issue's bundle in the issue's folder, where
 * DownloadIssueBundleJob keeps it too.
 */
class IssueDiskStorage {

    fun saveTitleGroupList(data: String?) = write(File(StorageUtils.getTitleGroupsPath()), data ?: "[]")

    fun loadIssueFromDisk(identifier: IssueIdentifier): Issue? =
        bundle(identifier).takeIf { it.exists() }?.let { json.decodeFromString(Issue.serializer(), it.readText()) }

    /**
     * Keeps the issue's bundle; its text counts as downloaded then.
     */
    fun saveIssueToDisk(identifier: IssueIdentifier, data: String, info: IssueInfo) {
        write(bundle(identifier), data)
        IssueInfoCache.getWriter(info.identifier).setTextDownloaded(true).commit()
    }

    private fun bundle(identifier: IssueIdentifier) = File(StorageUtils.getMediaPath(identifier, "issue-" + identifier.issueId))

    private fun write(file: File, data: String) {
        file.parentFile?.mkdirs()
        file.writeText(data)
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}

/**
 * The issue infos the app knows, as IssueInfoCache keeps them.
 */
class IssueInfoStore {

    fun get(identifier: IssueIdentifier): IssueInfo? = IssueInfoCache[identifier]

    fun update(info: IssueInfo) = IssueInfoCache.update(info, IssueUpdatedEvent.Action.ADDED, true)
}
