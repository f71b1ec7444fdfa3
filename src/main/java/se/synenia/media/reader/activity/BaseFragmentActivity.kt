package se.synenia.media.reader.activity

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.event.error.CriticalErrorEvent
import se.synenia.media.reader.event.net.RequestFailedEvent

/**
 * The base of the app's main screens. A screen registered on an EventBus hears these events
 * through the methods it overrides.
 */
open class BaseFragmentActivity : AppCompatActivity {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    open fun onEventMainThread(event: RequestFailedEvent) = Unit

    open fun onEventMainThread(pEvent: CriticalErrorEvent) = Unit

    open fun onEventMainThread(pEvent: IssueUpdatedEvent) = Unit

    /**
     * The scope of a subscription made now: it ends with the lifecycle event that matches the
     * current one (a subscription made in onStart ends in onStop).
     */
    fun getLifecycleScopeProvider(): AndroidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this)
}
