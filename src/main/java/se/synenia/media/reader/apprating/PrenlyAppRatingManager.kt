/*
 * Watches activity creations and, for those implementing AppRatingActivity, counts an opening and
 * may show the store's review flow. The count and the asked flag live in AppRatingStorage, so
 * onOpened prompts at most once while the stored flag stays set. requestRating skips both the
 * count and the flag.
 */
package se.synenia.media.reader.apprating

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import se.synenia.media.reader.activity.articlereader.GlobalContextTracker
import timber.log.Timber
import unnamed.AppConfigProvider
import unnamed.AppRatingTrigger

/**
 * Asks the user to rate the app, once, when an [AppRatingActivity] opens for the n-th time, n
 * being the configuration's `app_rating_openings`.
 */
class PrenlyAppRatingManager(
    private val storage: AppRatingStorage,
    private val appConfigProvider: AppConfigProvider,
    private val globalContextTracker: GlobalContextTracker,
) : AppRatingManager {

    /**
     * Subscribes when the manager is built, collecting on the main dispatcher.
     */
    init {
        globalContextTracker.createdActivityFlow.filterIsInstance<AppRatingActivity>()
            .onEach { onOpened(it as Activity) }
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    private fun onOpened(activity: Activity) {
        // Counted before the configuration check, so openings still add up while
        // app_rating_openings is missing or not a number.
        val openings = storage.countOpening()
        val required = appConfigProvider.appConfiguration.value?.settings?.get("app_rating_openings") as? Number ?: return
        // With app_rating_openings 5, for example, openings 1 to 4 return here and the fifth
        // prompts. The flag is set before launching, so later openings return even if the flow
        // fails.
        if (storage.ratingRequested || openings < required.toInt()) return
        storage.ratingRequested = true
        launchReview(activity)
    }

    companion object {
        /**
         * Asks for a rating at once on the trigger's activity, whatever the count of openings.
         */
        @JvmStatic
        fun requestRating(trigger: AppRatingTrigger) = launchReview(trigger.activity())

        /**
         * Requests the review info, launches the flow when it arrives and logs a failure; nothing
         * reports whether the user rated.
         */
        private fun launchReview(activity: Activity) {
            val reviewManager = ReviewManagerFactory.create(activity)
            reviewManager.requestReviewFlow()
                .addOnSuccessListener { reviewManager.launchReviewFlow(activity, it) }
                .addOnFailureListener { Timber.w(it) }
        }
    }
}
