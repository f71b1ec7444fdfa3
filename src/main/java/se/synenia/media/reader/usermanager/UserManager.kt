package se.synenia.media.reader.usermanager

import se.synenia.media.reader.utils.Preferences

/**
 * The logged-in user.
 */
object UserManager {
    /**
     * Whether a user is stored, which a login does.
     */
    @JvmStatic
    val isLoggedIn: Boolean
        get() = Preferences.getUser().id != null
}
