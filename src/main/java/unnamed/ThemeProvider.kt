package unnamed

/**
 * Gives the app's theme (Koin: PrenlyThemeProvider).
 */
interface ThemeProvider
