package unnamed

/**
 * Applies the app's languages to the platform (Koin: AndroidPlatformLocaleHandler).
 */
interface PlatformLocaleHandler
