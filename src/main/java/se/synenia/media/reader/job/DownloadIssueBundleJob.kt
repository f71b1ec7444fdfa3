package se.synenia.media.reader.job

import java.io.File
import java.io.IOException
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.prenly.domain.model.HttpError
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenlyapi.api.PrenlyRestApiImpl

/**
 * Fetches the bundle of an issue (the issue with its parts, spreads, pages and articles, medium
 * "issue-<uid>" of the media host) once the backend lets the reader read it, and keeps it with the
 * issue's files on disk, where it is read from when the backend cannot be reached. What stopped
 * the job is kept in error.
 */
class DownloadIssueBundleJob(private val identifier: IssueIdentifier) : Job() {

    var issue: Issue? = null
        private set

    var error: Throwable? = null
        private set

    override fun onRun(): Boolean {
        val file = File(StorageUtils.getMediaPath(identifier, BUNDLE_PREFIX + identifier.issueId))
        val bundle = try {
            KoinJavaComponent.get<PrenlyRestApiImpl>(PrenlyRestApiImpl::class.java).checkAccess(identifier.issueId).blockingFirst()
            val request = Request.Builder().url(Preferences.getMediaHostUrl() + BUNDLE_PREFIX + identifier.issueId).build()
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw HttpError.Status(response.code)
                response.body!!.string()
            }.also {
                file.parentFile?.mkdirs()
                file.writeText(it)
            }
        } catch (exception: Exception) {
            if ((exception as? IOException ?: exception.cause) !is IOException || !file.exists()) throw exception
            file.readText()
        }
        issue = json.decodeFromString(Issue.serializer(), bundle)
        return true
    }

    override fun handleError(throwable: Throwable): Boolean {
        error = throwable
        return super.handleError(throwable)
    }

    companion object {
        private const val BUNDLE_PREFIX = "issue-"
        private val json = Json { ignoreUnknownKeys = true }
        private val client = OkHttpClient()
        private val offline = HashSet<IssueIdentifier>()

        /**
         * Whether the issue is being fetched for reading offline.
         */
        @JvmStatic
        fun matchesIssue(identifier: IssueIdentifier): Boolean = synchronized(offline) { identifier in offline }

        /**
         * Marks the issue as being fetched for reading offline, or (false) no longer; returns
         * whether that changed anything.
         */
        @JvmStatic
        fun markOffline(identifier: IssueIdentifier, fetching: Boolean): Boolean =
            synchronized(offline) { if (fetching) offline.add(identifier) else offline.remove(identifier) }
    }
}
