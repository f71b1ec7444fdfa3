package unnamed

/**
 * Applies the app's language to the platform (Koin: AndroidPlatformLocaleHandler).
 */
interface PlatformLocaleHandler {

    /**
     * True when the app's language changed, so that the screens are made again in it.
     */
    fun setAppLocale(locale: LocaleLabel): Boolean

    /**
     * The supported locale that the system's languages match first, if any.
     */
    fun findMatchingLocaleAgainstSystemLocales(supportedLocaleLabels: List<LocaleLabel>): LocaleLabel?
}
