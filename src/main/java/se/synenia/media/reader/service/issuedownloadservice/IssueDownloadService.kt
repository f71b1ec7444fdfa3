/*
 * Fetches an issue's bundle on one background thread, then queues the issue's downloadable page
 * PDFs in a shared list. A second single thread drains that list one medium per task, and a third
 * runs offline downloads. Each media task takes the head of the list rather than a fixed medium,
 * so prioritize can reorder what comes next and cancelJob can drop an issue's entries. pending's
 * monitor is held around every change to pending and totals. Progress, completion and failures are
 * posted on both the default EventBus and the "replica" bus, and media listeners are called on the
 * main thread.
 */
package se.synenia.media.reader.service.issuedownloadservice

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.AccessDeniedEvent
import se.synenia.media.reader.event.IssueFetchFailedEvent
import se.synenia.media.reader.event.IssueProgressUpdateEvent
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.event.OpenIssueEvent
import se.synenia.media.reader.event.SubscriptionRequiredEvent
import se.synenia.media.reader.issuemanager.IssueManager
import se.synenia.media.reader.job.DownloadIssueBundleJob
import se.synenia.media.reader.job.DownloadMediaJob
import se.synenia.media.reader.job.FetchCompleteIssueJob
import se.synenia.media.reader.job.MediaResult
import se.synenia.media.reader.model.IssueProgressRecord
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCaseImpl
import se.synenia.media.reader.thread.EventBus
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.prenly.domain.model.HttpError
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo
import se.synenia.prenly.domain.model.Media
import timber.log.Timber

/**
 * Fetches issues for reading: the issue bundle (DownloadIssueBundleJob), then the page PDFs one at
 * a time in the background, the spreads being read first; or, for reading offline, the issue with
 * all its media at once. Refusals, failures and progress are posted on the default EventBus and
 * the reader's.
 */
class IssueDownloadService private constructor(private val identifier: IssueIdentifier) {

    fun interface OpenCallback {
        fun onIssueOpened(identifier: IssueIdentifier, issue: Issue, partId: Int, articleId: Int, pageNr: Int)
    }

    fun interface MediaDownloadedListener {
        fun onMediaDownloaded(media: Media)
    }

    interface Callback {
        fun onStarted()
        fun onCancelled()
        fun onProgress(downloadedBytes: Long, remainingBytes: Long)
        fun onFinished()
        fun onIssuesDownloaded(contextIssueIdentifiers: Array<IssueIdentifier>)
        fun onError(throwable: Throwable)
        fun onIssueDownloaded(contextIssueIdentifier: IssueIdentifier, contextIssue: Issue, downloaded: Int, skipped: Int, total: Int)
    }

    private var openCallback: OpenCallback? = null

    fun with(callback: OpenCallback) = apply { openCallback = callback }

    /**
     * Fetches the issue and opens it at its start: through the callback given to with(), else by
     * an OpenIssueEvent.
     */
    fun open() = download(identifier, object : DownloadIssueUseCaseImpl.IssueDownloadServiceSimpleCallback {
        override fun onIssueDownloaded(contextIssueIdentifier: IssueIdentifier, contextIssue: Issue, downloaded: Int, skipped: Int, total: Int) {
            main.post {
                // Posted to the main thread, so the callback or the event runs there; part,
                // article and page are all passed as -1.
                openCallback?.onIssueOpened(identifier, contextIssue, -1, -1, -1)
                    ?: EventBus.getDefault().post(OpenIssueEvent(identifier, contextIssue, -1, -1, -1, null))
            }
        }
    })

    /**
     * Fetches the issue, read in the collective work of contextIssueId, on a thread of its own.
     */
    fun download(contextIssueId: IssueIdentifier, callback: Callback) {
        executor.execute { fetch(callback) }
    }

    /**
     * Fetches the issue and its inserts with all their media for reading offline (see
     * FetchCompleteIssueJob), on a thread of its own. The issue counts as being downloaded from now.
     */
    fun downloadForOffline(callback: IssueManager.DownloadIssueCallback) {
        DownloadIssueBundleJob.markOffline(identifier, true)
        // offlineExecutor has one thread, so offline downloads run one after another in the order
        // asked.
        offlineExecutor.execute(FetchCompleteIssueJob(identifier, callback))
    }

    private fun fetch(callback: Callback) {
        // On success the callback hears onStarted, then onIssueDownloaded with 1 downloaded, 0
        // skipped and 1 total, then onIssuesDownloaded and onFinished; on failure it hears
        // onStarted and onError only.
        callback.onStarted()
        val job = DownloadIssueBundleJob(identifier).also { it.run() }
        val issue = job.issue ?: run {
            // A null issue is taken to come with an error. The retry reopens the issue through a
            // new service instance.
            callback.onError(reportFailure(identifier, job.error!!, IssueFetchFailedEvent(identifier)) { forIssue(identifier).open() })
            return
        }
        // Stored before queueMedia, so prioritizeReplicaSpread can find the issue's spreads once
        // its pages are queued.
        issues[identifier] = issue
        IssueInfoCache.update(IssueInfo(issue), IssueUpdatedEvent.Action.UPDATED, true)
        IssueInfoCache.getWriter(identifier).setTextDownloaded(true).setFailedRequest(false).commit()
        callback.onIssueDownloaded(identifier, issue, 1, 0, 1)
        callback.onIssuesDownloaded(arrayOf(identifier))
        callback.onFinished()
        queueMedia(identifier, issue)
    }

    companion object {
        private val offlineExecutor = Executors.newSingleThreadExecutor()
        private val executor = Executors.newSingleThreadExecutor()
        private val mediaExecutor = Executors.newSingleThreadExecutor()
        private val main = Handler(Looper.getMainLooper())
        private val issues = HashMap<IssueIdentifier, Issue>()
        private val pending = ArrayList<Pair<IssueIdentifier, Media>>()
        private val totals = HashMap<IssueIdentifier, Int>()
        /**
         * A copy-on-write set: adding a listener twice has no effect, and a listener may remove
         * itself while it is being called.
         */
        private val listeners = CopyOnWriteArraySet<MediaDownloadedListener>()

        @JvmStatic
        fun forIssue(identifier: IssueIdentifier) = IssueDownloadService(identifier)

        /**
         * Stops fetching the media of the issue, and its download for reading offline.
         */
        @JvmStatic
        fun cancelJob(identifier: IssueIdentifier) = synchronized(pending) {
            DownloadIssueBundleJob.markOffline(identifier, false)
            // Tasks already handed to mediaExecutor remain; they take other issues' entries or
            // find the list empty and return.
            pending.removeAll { it.first == identifier }
        }

        /**
         * Posts what a failed fetch of the issue means: a refusal to a reader not logged in (401)
         * or without a subscription (403), whose dialogs offer retry, else failedEvent.
         */
        @JvmStatic
        fun reportFailure(identifier: IssueIdentifier, throwable: Throwable, failedEvent: Any, retry: Runnable): HttpError {
            // An IOException cause is unwrapped first, so the HTTP error is read from it rather
            // than from its wrapper.
            val error = HttpError.from((throwable.cause as? IOException) ?: throwable)
            Timber.w(error, "Fetching %s failed", identifier)
            // Only an HttpError.Status has a code; any other error gives null here and falls to
            // failedEvent. For example, a Status of 403 posts a sticky SubscriptionRequiredEvent,
            // which later subscribers of the default bus still receive.
            when ((error as? HttpError.Status)?.code) {
                401 -> post(AccessDeniedEvent(identifier, retry))
                403 -> post(SubscriptionRequiredEvent(identifier, retry), sticky = true)
                else -> post(failedEvent)
            }
            return error
        }

        /**
         * The pages of the spread are fetched next.
         */
        @JvmStatic
        fun prioritizeReplicaSpread(identifier: IssueIdentifier, spreadId: Long) {
            // An issue not in issues, or no spread with spreadId, gives an empty list, and then
            // nothing moves.
            val pdfs = synchronized(pending) { issues[identifier] }?.replicaSpreads
                ?.firstOrNull { it.id == spreadId }?.pages?.map { it.pdf }.orEmpty()
            prioritize { (issue, media) -> issue == identifier && media in pdfs }
        }

        /**
         * A null in checksums matches media whose checksum is null.
         */
        @JvmStatic
        fun prioritizeIssueMedia(identifier: IssueIdentifier, checksums: List<String?>) =
            prioritize { (issue, media) -> issue == identifier && media.checksum in checksums }

        /**
         * partition keeps the relative order in both halves: with [a1, a2, a3, a4] and a3 and a4
         * matching, the list becomes [a3, a4, a1, a2].
         */
        private fun prioritize(goesFirst: (Pair<IssueIdentifier, Media>) -> Boolean) = synchronized(pending) {
            val (moved, rest) = pending.partition(goesFirst)
            pending.clear()
            pending.addAll(moved + rest)
        }

        @JvmStatic
        fun addMediaDownloadedListener(listener: MediaDownloadedListener) = listeners.add(listener)

        @JvmStatic
        fun removeMediaDownloadedListener(listener: MediaDownloadedListener) = listeners.remove(listener)

        private fun queueMedia(identifier: IssueIdentifier, issue: Issue) {
            val media = issue.replicaSpreads.flatMap { it.pages }.map { it.pdf }.filter { it.canBeDownloaded() }
            synchronized(pending) {
                // The issue's earlier entries are dropped, so a second fetch does not queue its
                // media twice, and totals is reset to the new count.
                pending.removeAll { it.first == identifier }
                pending.addAll(media.map { identifier to it })
                totals[identifier] = media.size
            }
            // One task is queued per medium. Because each task takes the list's head, a task may
            // fetch another issue's medium, and leftover tasks find the list empty and return.
            // With no downloadable PDF, no task is queued, so no progress event follows.
            repeat(media.size) { mediaExecutor.execute(::fetchNextMedia) }
        }

        private fun fetchNextMedia() {
            val (identifier, media) = synchronized(pending) { pending.removeFirstOrNull() } ?: return
            // Listeners hear only of media that were fetched, and only on the main thread.
            if (fetchMedia(identifier, media)) main.post { listeners.forEach { it.onMediaDownloaded(media) } }
            // left counts the issue's entries still queued, so a failed fetch counts as done as
            // well. For example, with 10 queued and the first taken, left is 9 and progress is (10
            // - 9) * 100 / 10 = 10 percent. total falls back to 1 when totals has no entry for the
            // issue.
            val (left, total) = synchronized(pending) { pending.count { it.first == identifier } to (totals[identifier] ?: 1) }
            post(IssueProgressUpdateEvent(identifier, IssueProgressRecord((total - left) * 100 / total)))
            if (left == 0) {
                IssueInfoCache.getWriter(identifier).setMediaDownloaded(true).commit()
                post(IssueUpdatedEvent(identifier, IssueUpdatedEvent.Action.UPDATED))
            }
        }

        /**
         * Fetches the medium into the issue's folder unless it is there; returns whether it is.
         */
        fun fetchMedia(identifier: IssueIdentifier, media: Media): Boolean {
            val job = object : DownloadMediaJob(listOf(media), true) {
                override fun getTargetPathForSavingMediaFile(media: Media) = StorageUtils.getMediaPath(identifier, media)
                override fun mediaDownloaded(media: Media) = true
                override fun mediaCompleted(results: List<MediaResult>) = Unit
                override fun mediaFailed(media: Media) = Unit
            }
            job.run()
            return job.completedSuccessfully()
        }

        private fun post(event: Any, sticky: Boolean = false) {
            // Sticky only on the default bus; the "replica" bus always gets a plain post.
            if (sticky) EventBus.getDefault().postSticky(event) else EventBus.getDefault().post(event)
            EventBus.get("replica").post(event)
        }
    }
}
