package se.synenia.media.reader.activity

import android.app.Activity
import android.content.Intent

/**
 * Hands the id of the article read between the replica screen and the article reader through
 * activity results.
 */
class ReaderModeDelegate(private val activity: Activity) {

    /**
     * The article id an OK result carries, or null.
     */
    fun readOnArticleIdResult(requestCode: Int, resultCode: Int, data: Intent?): Int? =
        data?.takeIf { resultCode == Activity.RESULT_OK }?.getIntExtra(EXTRA_ARTICLE_ID, -1)?.takeIf { it >= 0 }

    fun setActivityResult(articleId: Int?) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ARTICLE_ID, articleId ?: -1))
    }

    companion object {
        const val EXTRA_ARTICLE_ID = "prenly.ARTICLE_ID"
    }
}
