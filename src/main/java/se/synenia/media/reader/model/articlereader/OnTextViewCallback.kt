package se.synenia.media.reader.model.articlereader

import android.text.Spanned
import se.synenia.media.reader.model.ReaderParagraphStyle
import se.synenia.media.reader.widget.ReaderTextView

/**
 * Puts the text of a block of an article page into the text view made for it.
 */
fun interface OnTextViewCallback {
    fun onTextView(documentSection: Int, spanned: Spanned, readerParagraphStyle: ReaderParagraphStyle, textView: ReaderTextView)
}
