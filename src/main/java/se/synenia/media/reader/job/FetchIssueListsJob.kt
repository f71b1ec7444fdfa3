package se.synenia.media.reader.job

import org.joda.time.LocalDate
import org.koin.java.KoinJavaComponent
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import se.synenia.prenlyapi.api.model.toIssueInfos

/**
 * Fetches the latest issues (at most limit, published from fromDate on when given) of each title
 * and keeps them, with the issues inserted in them, in the IssueInfoCache, which tells of each. onDone gets the titles that have
 * issues, those that have none, and the failure of each title that failed, by title.
 */
abstract class FetchIssueListsJob(
    private val titleIds: List<Int>,
    private val limit: Int,
    private val fromDate: LocalDate?,
) : Job() {

    abstract fun onDone(done: List<Int>, notFound: List<Int>, errors: Map<List<Int>, @JvmSuppressWildcards Throwable>)

    override fun onRun(): Boolean {
        val restApi = KoinJavaComponent.get<PrenlyRestApiImpl>(PrenlyRestApiImpl::class.java)
        val done = ArrayList<Int>()
        val notFound = ArrayList<Int>()
        val errors = LinkedHashMap<List<Int>, Throwable>()
        for (titleId in titleIds.distinct()) {
            try {
                val issues = restApi.requestLatestIssues(titleId, limit).blockingFirst().toIssueInfos()
                    .filter { fromDate == null || it.publicationDate?.isBefore(fromDate) != true }
                (issues + issues.flatMap { it.insertIssues.orEmpty() }).forEach { IssueInfoCache.update(it, IssueUpdatedEvent.Action.UPDATED, true) }
                (if (issues.isEmpty()) notFound else done).add(titleId)
            } catch (e: Exception) {
                errors[listOf(titleId)] = e.cause ?: e
            }
        }
        onDone(done, notFound, errors)
        return errors.isEmpty()
    }
}
