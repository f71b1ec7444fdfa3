package se.synenia.media.reader.replica.usecase

import arrow.core.Either
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * Downloads an issue for the replica screen, read in the collective work of contextIssueId.
 */
interface DownloadIssueUseCase {

    suspend operator fun invoke(issueId: IssueIdentifier, contextIssueId: IssueIdentifier = issueId): Either<Error, Issue>

    sealed interface Error {
        object NoNetworkConnection : Error
        object Fail : Error
    }
}
