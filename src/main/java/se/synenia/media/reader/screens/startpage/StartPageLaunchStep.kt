package se.synenia.media.reader.screens.startpage

/**
 * The steps the start page goes through before it shows its tabs.
 */
sealed class StartPageLaunchStep {
    data object NotificationPermission : StartPageLaunchStep()

    data object NotificationSettings : StartPageLaunchStep()

    data object Instructions : StartPageLaunchStep()

    data object TitlesPicker : StartPageLaunchStep()

    data class StartPage(val model: StartPageModel) : StartPageLaunchStep()
}
