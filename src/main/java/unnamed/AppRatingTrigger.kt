package unnamed

import android.app.Activity

/**
 * Something other than the count of openings that asks for the app's rating, on the activity it names.
 */
fun interface AppRatingTrigger {
    fun activity(): Activity
}

/**
 * Asks for the app's rating when a trigger says so.
 */
fun interface RatingHandler {
    fun requestAppRating(trigger: AppRatingTrigger)
}
