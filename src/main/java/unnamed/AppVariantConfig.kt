package unnamed

/**
 * The settings of this build variant of the app.
 */
class AppVariantConfig
