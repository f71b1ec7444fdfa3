package se.synenia.media.reader.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import se.synenia.media.reader.model.ReaderParagraphStyle

/**
 * A paragraph of the article reader. A tap tells onCharacterTapped which character of the text
 * was tapped.
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class ReaderTextView(context: Context) : AppCompatTextView(context) {

    var paragraphStyle = ReaderParagraphStyle.BODY

    var onCharacterTapped: ((Int) -> Unit)? = null

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = onCharacterTapped != null

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onCharacterTapped?.invoke(getOffsetForPosition(e.x, e.y))
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent) = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    /**
     * Sizes the text for the reader's text size in sp.
     */
    fun applyTextSize(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_SP, size * paragraphStyle.sizeFactor)
}
