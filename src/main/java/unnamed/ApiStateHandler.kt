package unnamed

import android.content.Context

/**
 * Reacts to the state the backend API reports (Koin: PrenlyApiStateHandler).
 */
interface ApiStateHandler {

    /**
     * False when the app's version is supported; else the upgrade is required and true.
     */
    fun requireSupportedVersion(context: Context): Boolean
}
