package se.synenia.media.reader.touch_dispatcher

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The replica screen's layout. A gesture that starts on a view marked STEAL_FROM_PARENTS is kept
 * from the pager; one that starts on a view marked IGNORE goes to this layout's own touch listener.
 */
class ReplicaLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchEventDispatcher: TouchEventDispatcher? = null
    private var ignoring = false

    fun setTouchEventDispatcher(dispatcher: TouchEventDispatcher) {
        touchEventDispatcher = dispatcher
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val action = touchEventDispatcher?.actionFor(event)
            ignoring = action == StandardAction.IGNORE
            if (action == StandardAction.STEAL_FROM_PARENTS) parent?.requestDisallowInterceptTouchEvent(true)
        }
        return ignoring
    }

    /**
     * A gesture taken from a view marked IGNORE stays with this layout to its end.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = ignoring || super.onTouchEvent(event)
}
