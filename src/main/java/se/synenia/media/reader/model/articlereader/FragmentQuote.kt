package se.synenia.media.reader.model.articlereader

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import se.synenia.media.reader.model.ReaderParagraphStyle
import se.synenia.prenly.domain.model.Article

/**
 * A child article (a fact box) set apart in the page of its parent: its headline and its text.
 */
class FragmentQuote(templateUuid: String, sequence: Int, parent: ViewGroup) : DocumentFragment(templateUuid, sequence, parent) {

    override fun show(article: Article, callback: OnTextViewCallback) {
        addText(buildSpannedString { bold { append(article.headline) }.append('\n').append(article.text) }, ReaderParagraphStyle.QUOTE, callback)
        textView?.setBackgroundColor(Color.rgb(232, 236, 242))
    }
}
