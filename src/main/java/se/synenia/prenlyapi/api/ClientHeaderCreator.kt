package se.synenia.prenlyapi.api

import android.os.Build

/**
 * Builds the value of the client header that tells the backend which client calls it.
 */
object ClientHeaderCreator {

    /**
     * For example "PrenlyApi/1 (Android 15)".
     */
    @JvmStatic
    fun buildHeader(agent: String, version: String): String = "$agent/$version (Android ${Build.VERSION.RELEASE})"
}
