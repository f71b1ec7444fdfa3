package se.synenia.media.reader.touch_dispatcher

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * Decides who gets a gesture in the activity's window: the deepest view under the touch whose id
 * has an action in the filter names it; elsewhere the gesture is accepted as usual.
 */
class TouchEventDispatcher(private val activity: Activity, private val receiverFilter: DefaultReceiverFilter) {

    fun actionFor(event: MotionEvent): StandardAction =
        receiverAt(activity.findViewById<View>(android.R.id.content)!!, event.rawX.toInt(), event.rawY.toInt())
            ?.let { receiverFilter.actionFor(it.id) } ?: StandardAction.ACCEPT

    private fun receiverAt(view: View, x: Int, y: Int): View? {
        if (!view.isShown || !view.screenRect().contains(x, y)) return null
        if (view is ViewGroup) {
            for (index in view.childCount - 1 downTo 0) {
                receiverAt(view.getChildAt(index), x, y)?.let { return it }
            }
        }
        return view.takeIf { receiverFilter.hasActionFor(it.id) }
    }

    private fun View.screenRect(): Rect {
        val point = IntArray(2).also { getLocationOnScreen(it) }
        return Rect(point[0], point[1], point[0] + width, point[1] + height)
    }
}
