package se.synenia.media.reader.model

import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * How far the media of an issue are fetched, in percent, and which media of which issues are
 * fetched.
 */
data class IssueProgressRecord(val progress: Int) {

    val fetchedMedia: MutableSet<String> = mutableSetOf()

    fun setMediaFetched(issueIdentifier: IssueIdentifier, mediaId: String) {
        fetchedMedia += "$issueIdentifier/$mediaId"
    }
}
