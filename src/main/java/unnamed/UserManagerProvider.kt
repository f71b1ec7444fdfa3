package unnamed

/**
 * Gives the user manager (Koin: PrenlyUserManagerProvider).
 */
interface UserManagerProvider
