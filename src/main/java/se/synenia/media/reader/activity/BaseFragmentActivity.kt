package se.synenia.media.reader.activity

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

/**
 * The base of the app's activities.
 */
open class BaseFragmentActivity : AppCompatActivity {
    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    /**
     * The scope of a subscription made now: it ends with the lifecycle event that matches the
     * current one (a subscription made in onStart ends in onStop).
     */
    fun getLifecycleScopeProvider(): AndroidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this)
}
