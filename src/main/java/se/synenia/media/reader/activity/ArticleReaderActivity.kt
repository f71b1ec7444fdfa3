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
        @JvmStatic
        fun buildActivityIntent(
            context: Context,
            contextIssueIdentifier: IssueIdentifier,
            issueIdentifier: IssueIdentifier,
            articleId: Int,
            subArticleId: Int?,
            flag: Boolean,
        ): Intent = Intent(context, ArticleReaderActivity::class.java)
            .putExtra("context_issue_id", contextIssueIdentifier)
            .putExtra("issue_id", issueIdentifier)
            .putExtra("article_id", articleId)
            .putExtra("sub_article_id", subArticleId ?: -1)
            .putExtra("flag", flag)
    }
}
