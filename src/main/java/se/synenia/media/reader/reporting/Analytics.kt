package se.synenia.media.reader.reporting

import android.app.Application
import se.synenia.prenly.domain.model.Article
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.ReplicaPage
import unnamed.AppPreferences

/**
 * The app's analytics.
 */
class Analytics(private val application: Application, private val appPreferences: AppPreferences) {

    companion object {
        @JvmStatic
        fun sendPublicationOpen(issue: Issue) = Unit

        @JvmStatic
        fun sendReplicaPageOpen(pageContextId: String, issue: Issue, page: ReplicaPage, orientation: Int) = Unit

        @JvmStatic
        fun sendReplicaBoxLinkView(pageContextId: String, issue: Issue, pageNumber: Int, url: String, boxId: Int) = Unit

        @JvmStatic
        fun logReplicaPagesView(contextId: String, publication: Issue, duration: Int, vararg pages: ReplicaPage) = Unit

        @JvmStatic
        fun logArticleView(contextId: String, publication: Issue, article: Article, duration: Int) = Unit
    }
}
