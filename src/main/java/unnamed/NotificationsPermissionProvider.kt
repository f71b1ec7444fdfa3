package unnamed

/**
 * Tells whether the app may post notifications (Koin: PrenlyNotificationsPermissionProvider).
 */
interface NotificationsPermissionProvider {
    fun areNotificationsEnabled(): Boolean
}
