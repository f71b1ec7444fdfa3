package se.synenia.media.reader.model.articlereader

import android.text.SpannedString
import android.text.Spanned
import android.text.style.URLSpan
import android.view.ViewGroup
import se.synenia.media.reader.model.ReaderParagraphStyle
import se.synenia.media.reader.widget.ReaderTextView
import se.synenia.prenly.domain.model.Article
import unnamed.TypeDispatcher

/**
 * One block of an article page, made for a block of the template (the document schema) that the
 * article is laid out with; it adds its views to the page. A block with text shows it in a text
 * view, which read aloud goes through.
 */
abstract class DocumentFragment(val templateUuid: String, val sequence: Int, protected val parent: ViewGroup) {

    var textView: ReaderTextView? = null
        private set

    /**
     * Shows the article's content for this block.
     */
    abstract fun show(article: Article, callback: OnTextViewCallback)

    protected fun addText(text: CharSequence, style: ReaderParagraphStyle, callback: OnTextViewCallback) {
        textView = ReaderTextView(parent.context).also {
            parent.addView(it)
            callback.onTextView(sequence, SpannedString(text), style, it)
        }
    }

    /**
     * The links of the text, each with the first and the last index it covers.
     */
    fun getUrlSpans(): Map<URLSpan, IntArray> {
        val text = textView?.text as? Spanned ?: return emptyMap()
        return text.getSpans(0, text.length, Any::class.java).filter(spanFilter::accept)
            .associate { it as URLSpan to intArrayOf(text.getSpanStart(it), text.getSpanEnd(it) - 1) }
    }

    fun interface SpanFilter {
        fun accept(span: Any): Boolean
    }

    companion object {
        private val spanFilter: SpanFilter = TypeDispatcher(20)

        @JvmStatic
        fun acceptSpan(span: Any) = span is URLSpan
    }
}
