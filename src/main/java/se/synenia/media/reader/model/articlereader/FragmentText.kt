/*
 * Shows one block of an article as a text fragment: the block name given at construction picks
 * whether the headline or the body text goes through addText, each in its own paragraph style.
 */
package se.synenia.media.reader.model.articlereader

import android.view.ViewGroup
import se.synenia.media.reader.model.ReaderParagraphStyle
import se.synenia.prenly.domain.model.Article

/**
 * The headline block or the text block of an article.
 */
class FragmentText(templateUuid: String, sequence: Int, parent: ViewGroup, private val block: String) :
    DocumentFragment(templateUuid, sequence, parent) {

    /**
     * Only HEADLINE is checked, so TEXT and any other block name show the body text.
     */
    override fun show(article: Article, callback: OnTextViewCallback) =
        if (block == HEADLINE) addText(article.headline, ReaderParagraphStyle.HEADLINE, callback)
        else addText(article.text, ReaderParagraphStyle.BODY, callback)

    companion object {
        const val HEADLINE = "headline"
        const val TEXT = "text"
    }
}
