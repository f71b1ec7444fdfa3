package se.synenia.media.reader.issuemanager

/**
 * Downloads issues and tells their state; one instance for the app.
 */
class PrenlyIssueManager private constructor() : IssueManager {

    companion object {
        private val issueManager by lazy { PrenlyIssueManager() }

        @JvmStatic
        fun getInstance(): PrenlyIssueManager = issueManager
    }
}
