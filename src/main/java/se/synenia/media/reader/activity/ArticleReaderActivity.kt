package se.synenia.media.reader.activity

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * Shows the articles of an issue as text.
 */
class ArticleReaderActivity : AppCompatActivity() {

    companion object {
        const val ARG_CONTEXT_ISSUE_ID = "context_issue_id"
        const val ARG_ISSUE_ID = "issue_id"
        const val ARG_ARTICLE_ID = "article_id"
        const val ARG_SUB_ARTICLE_ID = "sub_article_id"
        const val ARG_FROM_START_PAGE = "from_start_page"

        @JvmStatic
        fun buildActivityIntent(
            context: Context,
            contextIssueIdentifier: IssueIdentifier,
            issueIdentifier: IssueIdentifier,
            articleId: Int,
            subArticleId: Int?,
            fromStartPage: Boolean,
        ): Intent = Intent(context, ArticleReaderActivity::class.java)
            .putExtra(ARG_CONTEXT_ISSUE_ID, contextIssueIdentifier)
            .putExtra(ARG_ISSUE_ID, issueIdentifier)
            .putExtra(ARG_ARTICLE_ID, articleId)
            .putExtra(ARG_SUB_ARTICLE_ID, subArticleId ?: -1)
            .putExtra(ARG_FROM_START_PAGE, fromStartPage)
    }
}
