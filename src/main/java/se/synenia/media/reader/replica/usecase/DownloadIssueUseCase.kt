package se.synenia.media.reader.replica.usecase

/**
 * Downloads an issue for the replica screen.
 */
interface DownloadIssueUseCase
