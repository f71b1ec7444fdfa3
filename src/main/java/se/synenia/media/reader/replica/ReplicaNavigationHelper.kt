package se.synenia.media.reader.replica

import android.app.Activity
import se.synenia.media.reader.replica.screens.ReplicaActivity
import se.synenia.media.reader.replica.screens.state.ReplicaSubDestination
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * Placeholder for opening an issue in the replica reader (issue 10 brings it): the reader is
 * started with the issue, which it fetches itself.
 */
object ReplicaNavigationHelper {
    fun openIssue(contextIssueIdentifier: IssueIdentifier, issue: Issue, partId: Int, articleId: Int, pageNr: Int,
                  searchBoxes: ReplicaSearchBoxes?, activity: Activity) = open(activity, contextIssueIdentifier, issue)

    fun openIssue(contextIssueIdentifier: IssueIdentifier, issue: Issue, partId: Int, pageNr: Int, searchBoxes: ReplicaSearchBoxes?,
                  replicaDestination: ReplicaSubDestination?, activity: Activity) = open(activity, contextIssueIdentifier, issue)

    fun openIssue(identifier: IssueIdentifier, issue: Issue, partId: Int, articleId: Int, pageNr: Int, activity: Activity) =
        open(activity, identifier, issue)

    private fun open(activity: Activity, contextIssueIdentifier: IssueIdentifier, issue: Issue) =
        activity.startActivity(ReplicaActivity.startActivityIntent(activity, contextIssueIdentifier, issue.identifier))
}
