package se.synenia.media.reader.activity.articlereader

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the app's activities: createdActivityFlow holds the one created last, until it is destroyed.
 */
class GlobalContextTracker(application: Application) {

    private val createdActivity = MutableStateFlow<Activity?>(null)

    val createdActivityFlow: StateFlow<Activity?>
        get() = createdActivity

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                createdActivity.value = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                createdActivity.compareAndSet(activity, null)
            }

            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }
}
