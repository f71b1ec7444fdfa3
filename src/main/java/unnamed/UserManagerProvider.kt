package unnamed

/**
 * Logs the user in and out for callers that wait for the end (Koin: PrenlyUserManagerProvider).
 */
interface UserManagerProvider {

    val isLoggedIn: Boolean

    /**
     * Ends when the user has logged in; throws when they did not.
     */
    suspend fun login()

    suspend fun logout()
}
