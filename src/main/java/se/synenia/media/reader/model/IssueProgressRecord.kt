package se.synenia.media.reader.model

/**
 * How far the media of an issue are fetched, in percent.
 */
data class IssueProgressRecord(val progress: Int)
