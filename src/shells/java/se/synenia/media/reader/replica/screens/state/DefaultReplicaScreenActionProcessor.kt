// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.replica.screens.state

import android.content.Context
import org.orbitmvi.orbit.ContainerHost
import se.synenia.media.reader.ads.AdsManager
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase
import se.synenia.media.reader.reporting.context.AnalyticContextProvider
import unnamed.ConfigRepository

class DefaultReplicaScreenActionProcessor(
    private val context: Context,
    private val containerHost: ContainerHost<ReplicaScreenState, ReplicaScreenSideEffect>,
    private val analyticsContextProvider: AnalyticContextProvider,
    private val adsManager: AdsManager,
    private val downloadIssue: DownloadIssueUseCase,
    private val configRepository: ConfigRepository,
) : ReplicaScreenActionProcessor
