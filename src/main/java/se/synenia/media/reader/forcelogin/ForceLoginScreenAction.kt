package se.synenia.media.reader.forcelogin

/**
 * What the user did on the forced login screen.
 */
sealed interface ForceLoginScreenAction {
    data object LoginButtonClicked : ForceLoginScreenAction

    data class CreateAccountButtonClicked(val link: String) : ForceLoginScreenAction

    data object ExplanationButtonClicked : ForceLoginScreenAction

    data object IntegritySettingsButtonClicked : ForceLoginScreenAction
}
