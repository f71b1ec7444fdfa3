package se.synenia.media.reader.forcelogin

/**
 * What the forced login screen is asked to do.
 */
sealed interface ForceLoginSideEffect {
    data object Finish : ForceLoginSideEffect

    data object RunAuthFlow : ForceLoginSideEffect

    data object OpenCMP : ForceLoginSideEffect

    data object ShowExplanationDialog : ForceLoginSideEffect

    data class OpenExternalUrl(val url: String) : ForceLoginSideEffect
}
