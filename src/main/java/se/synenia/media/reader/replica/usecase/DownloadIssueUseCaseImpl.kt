package se.synenia.media.reader.replica.usecase

import se.synenia.media.reader.issuemanager.IssueManager

/**
 * Downloads an issue for the replica screen.
 */
class DownloadIssueUseCaseImpl(private val issueManager: IssueManager) : DownloadIssueUseCase
