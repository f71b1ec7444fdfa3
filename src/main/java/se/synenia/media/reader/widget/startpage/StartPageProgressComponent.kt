/*
 * Base for every start page part. StartPageView calls create for the view, then setupContent, then
 * onSaveInstanceState and onDestroyView over the part's life. A part reports that its content is
 * in place through setFinished, and isFinished reads that flag.
 */
package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import se.synenia.media.reader.thread.EventBus

/**
 * A part of the start page: it makes its view and reports when its content is in place.
 */
abstract class StartPageProgressComponent {
    /**
     * Starts false. Only setFinished changes it.
     */
    private var finished = false

    abstract fun create(
        context: Context,
        scrollView: ViewGroup,
        startPageView: StartPageView,
        savedInstanceState: Bundle?,
        keyPrefix: String,
    ): View

    /**
     * When false, the view from create is built but not added to the page.
     */
    open fun shouldAddToScrollView(): Boolean = true

    open fun hidePlaceholder() = Unit

    open fun setupContent() = Unit

    /**
     * Both teardown hooks unregister from the event bus by default.
     */
    open fun onDestroyEntry() = unRegisterOnEventBus()

    open fun onSaveInstanceState(outState: Bundle, keyPrefix: String) = Unit

    open fun onDestroyView() = unRegisterOnEventBus()

    open fun invalidate() = Unit

    fun registerOnEventBus() {
        // The check keeps a second call from registering the same part twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun unRegisterOnEventBus() = EventBus.getDefault().unregister(this)

    fun setFinished(finished: Boolean) {
        this.finished = finished
    }

    fun isFinished(): Boolean = finished
}
