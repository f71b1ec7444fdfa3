package se.synenia.media.reader.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import se.synenia.media.reader.activity.ArticleReaderActivity
import unnamed.PairClickDispatcher

/**
 * The blocks of one article page, one under the other. A tap beside the text shows or hides the
 * reader's bar.
 */
class ReaderPageLayout(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        setOnClickListener(PairClickDispatcher(11, this, context))
    }

    companion object {
        @JvmStatic
        fun onPageClicked(layout: ReaderPageLayout, context: Context, view: View) {
            (context as? ArticleReaderActivity)?.toggleBar()
        }
    }
}
