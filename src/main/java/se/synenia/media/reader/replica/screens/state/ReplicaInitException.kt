/*
 * Wraps an issue download error in an unchecked exception naming that error.
 */
package se.synenia.media.reader.replica.screens.state

import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase

internal class ReplicaInitException(err: DownloadIssueUseCase.Error):
    RuntimeException("Can't initialize Replica screen data. Error: `$err`")
