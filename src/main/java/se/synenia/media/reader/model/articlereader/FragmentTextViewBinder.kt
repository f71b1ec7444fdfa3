package se.synenia.media.reader.model.articlereader

import android.graphics.Typeface
import android.text.Spanned
import se.synenia.media.reader.model.ReaderParagraphStyle
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.widget.ReaderTextView

/**
 * Shows the text of the blocks of an article page.
 */
object FragmentTextViewBinder {

    /**
     * Puts the text into the text view in the paragraph's style, at the reader's text size.
     */
    @JvmStatic
    fun applyTextView(documentSection: Int, spanned: Spanned, readerParagraphStyle: ReaderParagraphStyle, textView: ReaderTextView) {
        textView.paragraphStyle = readerParagraphStyle
        textView.setTypeface(null, if (readerParagraphStyle.bold) Typeface.BOLD else Typeface.NORMAL)
        textView.text = spanned
        textView.applyTextSize(Preferences.getReaderTextSize())
    }
}
