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

    fun buildDefaultLaunchFlowSteps(): List<Step> = listOf(
        get<CacheAppConfigurationStep>(),
        get<SyncAppLocalesStep>(),
        get<ShowCmpIntroStep>(),
        get<ForceLoginStep>(),
        get<HideSplashStep>(),
        get<ShowStartPageStep>(),
    )

    fun buildFinishedLaunchFlowSteps(): List<Step> = listOf(get<ShowStartPageStep>())
}
