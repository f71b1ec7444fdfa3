/*
 * Turns the ids of a link or search hit into an intent for the replica screen and starts it from
 * the given activity. The first two overloads only choose the destination; the last builds the
 * intent.
 */
package se.synenia.media.reader.replica

import android.app.Activity
import se.synenia.media.reader.replica.screens.ReplicaActivity
import se.synenia.media.reader.replica.screens.state.ReplicaSubDestination
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * Opens issues in the replica screen: at the spread of a part and page, or at an article.
 * -1 stands for no part, article or page.
 */
object ReplicaNavigationHelper {

    fun openIssue(contextIssueId: IssueIdentifier, issue: Issue, partId: Int, articleId: Int, pageNr: Int, activity: Activity) =
        openIssue(contextIssueId, issue, partId, articleId, pageNr, null, activity)

    /**
     * Only a positive articleId opens an article, so both -1 and 0 go to the spread of the part
     * and page.
     */
    fun openIssue(
        contextIssueId: IssueIdentifier,
        issue: Issue,
        partId: Int,
        articleId: Int,
        pageNr: Int,
        searchBoxes: ReplicaSearchBoxes?,
        activity: Activity,
    ) = if (articleId > 0) {
        // When opening at an article, partId, pageNr and searchBoxes are passed along but are not
        // used by the intent.
        openIssue(contextIssueId, issue, partId, pageNr, searchBoxes, ReplicaSubDestination.Article(articleId), activity)
    } else {
        openIssue(contextIssueId, issue, partId, pageNr, searchBoxes, null, activity)
    }

    fun openIssue(
        contextIssueId: IssueIdentifier,
        issue: Issue,
        partId: Int,
        pageNr: Int,
        searchBoxes: ReplicaSearchBoxes?,
        replicaDestination: ReplicaSubDestination?,
        activity: Activity,
    ) {
        // With a destination the screen finds the place itself; without one the spread is computed
        // first.
        val intent = if (replicaDestination != null) {
            ReplicaActivity.startActivityWithDestinationIntent(activity, contextIssueId, issue.identifier, replicaDestination)
        } else {
            // Example: partId 2, pageNr 5 and no destination give the issue's spread for that part
            // and page, which opens at page 5 with any search boxes shown.
            val spreadId = issue.getReplicaSpreadIdByPartIdAndPageNumber(partId, pageNr)
            ReplicaActivity.startActivityIntent(activity, contextIssueId, issue.identifier, spreadId, pageNr, searchBoxes)
        }
        activity.startActivity(intent)
    }
}
