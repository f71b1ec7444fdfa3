/*
 * Models each one-shot command the replica screen carries out as a sealed set the screen can match
 * exhaustively; the commands that open something carry both the issue to open and the context
 * issue it is read within.
 */
package se.synenia.media.reader.replica.screens.state

import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * What the replica screen is told to do once.
 */
sealed interface ReplicaScreenSideEffect {

    data class OpenArticle(
        val contextIssueIdentifier: IssueIdentifier,
        val issueIdentifier: IssueIdentifier,
        val articleId: Int,
    ) : ReplicaScreenSideEffect

    data class OpenOverview(
        val contextIssueIdentifier: IssueIdentifier,
        val issueIdentifier: IssueIdentifier,
    ) : ReplicaScreenSideEffect

    object OnArticleUpdated : ReplicaScreenSideEffect

    data class ShowMessage(val msg: String) : ReplicaScreenSideEffect

    object CloseScreen : ReplicaScreenSideEffect

    data class SetProgressBarVisibility(val visible: Boolean) : ReplicaScreenSideEffect
}
