/*
 * Tracks live activities through application lifecycle callbacks registered when it is
 * constructed. Activities are kept in creation order, and the StateFlow exposes the newest one not
 * yet destroyed.
 */
package se.synenia.media.reader.activity.articlereader

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the app's activities: createdActivityFlow holds the one created last that is not destroyed.
 */
class GlobalContextTracker(application: Application) {

    private val createdActivity = MutableStateFlow<Activity?>(null)
    /**
     * Creation order. After A and then B are created, destroying B exposes A again, and destroying
     * A leaves null.
     */
    private val created = ArrayList<Activity>()

    /**
     * Read-only to callers; only the callbacks below write it.
     */
    val createdActivityFlow: StateFlow<Activity?>
        get() = createdActivity

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                created += activity
                createdActivity.value = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                created -= activity
                // Recomputed on each destroy. Destroying an older activity leaves the newest one
                // as the value.
                createdActivity.value = created.lastOrNull()
            }

            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }
}
