// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Crashlytics {

    fun recordException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
