package se.synenia.media.reader.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import se.synenia.media.reader.utils.ViewUtils
import unnamed.MultiplexAdapter

/**
 * A ScrollView whose child is measured by its MeasureAdapter: by default as wide as the view allows
 * and as tall as the child wants to be.
 */
class PrenlyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    fun interface MeasureAdapter {
        fun measureChild(scrollView: PrenlyScrollView, child: View, parentWidthMeasureSpec: Int, heightUsed: Int, size: ViewUtils.Size)
    }

    var measureAdapter: MeasureAdapter = MultiplexAdapter(10)
    private val childSize = ViewUtils.Size()

    override fun measureChildWithMargins(child: View, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int) {
        measureAdapter.measureChild(this, child, parentWidthMeasureSpec, heightUsed, childSize)
    }

    companion object {
        /**
         * Measures the child within the view's width less paddings and margins, with no bound on its
         * height, and keeps the measured size in size.
         */
        @JvmStatic
        fun measureChildView(scrollView: PrenlyScrollView, child: View, parentWidthMeasureSpec: Int, heightUsed: Int, size: ViewUtils.Size) {
            val params = child.layoutParams as MarginLayoutParams
            val widthSpec = ViewGroup.getChildMeasureSpec(parentWidthMeasureSpec,
                scrollView.paddingLeft + scrollView.paddingRight + params.leftMargin + params.rightMargin, params.width)
            val heightSpec = MeasureSpec.makeMeasureSpec(maxOf(0, scrollView.measuredHeight - heightUsed), MeasureSpec.UNSPECIFIED)
            child.measure(widthSpec, heightSpec)
            size.width = child.measuredWidth
            size.height = child.measuredHeight
        }
    }
}
