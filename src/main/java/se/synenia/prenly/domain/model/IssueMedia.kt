package se.synenia.prenly.domain.model

/**
 * A medium of an issue, with the issue it belongs to.
 */
data class IssueMedia(val identifier: IssueIdentifier, val media: Media)
