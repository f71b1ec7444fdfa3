package se.synenia.media.reader.launchflow

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import se.synenia.media.reader.launchflow.steps.CacheAppConfigurationStep
import se.synenia.media.reader.launchflow.steps.ForceLoginStep
import se.synenia.media.reader.launchflow.steps.HideSplashStep
import se.synenia.media.reader.launchflow.steps.ShowCmpIntroStep
import se.synenia.media.reader.launchflow.steps.ShowStartPageStep
import se.synenia.media.reader.launchflow.steps.Step
import se.synenia.media.reader.launchflow.steps.SyncAppLocalesStep

/**
 * Builds the steps of the launch flow, new ones for each flow.
 */
class LaunchFlowFactory : KoinComponent {

    /**
     * The flow of a process start: the configuration first, as the language, consent and login
     * steps read it; the splash stays until they are done.
     */
    fun buildDefaultLaunchFlowSteps(): List<Step> = listOf(
        get<CacheAppConfigurationStep>(),
        get<SyncAppLocalesStep>(),
        get<ShowCmpIntroStep>(),
        get<ForceLoginStep>(),
        get<HideSplashStep>(),
        get<ShowStartPageStep>(),
    )

    /**
     * The flow of a launch after the flow has finished: the launcher shows the splash again, and
     * the start page replaces it.
     */
    fun buildFinishedLaunchFlowSteps(): List<Step> = listOf(get<ShowStartPageStep>())
}
