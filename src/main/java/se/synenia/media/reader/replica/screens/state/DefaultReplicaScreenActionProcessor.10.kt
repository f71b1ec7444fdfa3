package se.synenia.media.reader.replica.screens.state

import android.content.Context

import arrow.core.raise.result
import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.base.R
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase
import se.synenia.media.reader.reporting.context.AnalyticContextHelper
import se.synenia.media.reader.reporting.context.AnalyticContextProvider
import se.synenia.media.reader.reporting.context.AnalyticContextProviderHelper
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.Logger

/**
 * One instance per ReplicaViewModel scope.
 */
@Scope(ReplicaViewModel::class)
@Scoped
class DefaultReplicaScreenActionProcessor(
    private val analyticsContextProvider: AnalyticContextProvider,
    private val context: Context
) : ReplicaScreenActionProcessor {

    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        error: DownloadIssueUseCase.Error,
        issueId: IssueIdentifier
    ) {
        Logger.info("Download of issue $issueId failed in $this")
        // This when is an expression, so it must cover every error subtype; adding one without a
        // branch stops compilation.
        val messageRes = when (error) {
            is DownloadIssueUseCase.Error.NoNetworkConnection -> R.string.toastmsg_request_failed
            is DownloadIssueUseCase.Error.Fail -> R.string.toastmsg_issue_loading_error
        }
        // The text is resolved here, so the side effect carries a ready string.
        val message = context.getString(messageRes)
        postSideEffect(ReplicaScreenSideEffect.ShowMessage(message))
    }

    private fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        action: ReplicaScreenAction.ReportPagesViewStartStop
    ) {
        // The arrow result builder turns exceptions thrown here into a failed Result, so analytics
        // errors are logged and never reach the caller.
        result {
            val pagesViewData = resolvePagesViewData(action)
            val currentPageContext = AnalyticContextProviderHelper.getReplicaCurrentPageContext(
                analyticsContextProvider,
                action.publicationIdentifier
            )
            if (action.start) {
                AnalyticContextHelper.trackReplicaPagesViewStart(currentPageContext, pagesViewData)
            } else {
                AnalyticContextHelper.trackReplicaPagesViewStop(currentPageContext, pagesViewData)
            }
        }.onFailure {
            // Only the action's class name is logged, not the exception itself.
            Logger.error("Failed to process action ${action::class.java.simpleName}")
        }
    }

    companion object
}
