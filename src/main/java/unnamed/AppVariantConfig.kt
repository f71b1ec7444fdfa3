package unnamed

/**
 * The settings of this build variant of the app.
 */
class AppVariantConfig {
    val appName = "Reader"
    val appVariant = "reader"
    val versionName = "1.0"
    val versionCode = 1
    val privacyPolicyUrl = "https://example.org/privacy"
    val shouldClearIssues = false
    val showInstructions = true
    val showNotificationSettings = true
    val showVoiceSelectPage = true
}
