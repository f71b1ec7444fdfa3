package se.synenia.media.reader.replica.screens.state

import arrow.core.raise.either
import java.util.EnumMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import se.synenia.media.reader.replica.usecase.DownloadIssueUseCase
import se.synenia.media.reader.utils.IssueInfoUtil
import se.synenia.prenly.domain.model.CollectiveWorkMode
import timber.log.Timber
import unnamed.ConfigKey
import unnamed.ConfigRepository
import unnamed.CrashReporter

@Scope(ReplicaViewModel::class)
@Scoped
class DefaultReplicaScreenActionProcessor(
    private val downloadIssue: DownloadIssueUseCase,
    private val configRepository: ConfigRepository,
    private val crashlytics: CrashReporter,
) : ReplicaScreenActionProcessor {

    /**
     * @throws CancellationException if the state is no longer in a loaded state
     */
    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.reduceLoadedState(
        reducer: (ReplicaScreenState.Loaded) -> ReplicaScreenState,
    ) {
        // Throwing inside reduce aborts the caller, so steps after a reduceLoadedState call run
        // only while the state is still Loaded.
        reduce {
            when (val currentState = state) {
                is ReplicaScreenState.Loading -> throw CancellationException("State is no longer ReplicaScreenState.Loading")
                is ReplicaScreenState.Loaded -> reducer(currentState)
            }
        }
    }

    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(action: ReplicaScreenAction.Init) {
        val syntax = this
        // Init only proceeds from Loading; if the state is already Loaded, the thrown
        // CancellationException ends this processing before anything is downloaded.
        reduce {
            when (state) {
                is ReplicaScreenState.Loading -> state
                is ReplicaScreenState.Loaded -> throw CancellationException("State is already ReplicaScreenState.Loaded")
            }
        }

        // Any failed bind short-circuits the whole block to onLeft, which records the error and
        // closes the screen.
        either<DownloadIssueUseCase.Error, Unit> {
            val contextIssue = downloadIssue(action.contextIssueIdentifier).bind()
            val issue = when {
                // A second download happens only when the issue differs from its context issue;
                // otherwise both names refer to the same result.
                action.contextIssueIdentifier != action.issueIdentifier -> downloadIssue(
                    action.issueIdentifier,
                    action.contextIssueIdentifier
                ).bind()

                else -> contextIssue
            }

            // Only the first emitted setting is used, so a later change of the collective work
            // mode does not affect this Init.
            val continuousCollectiveWork =
                configRepository.settings.observe(ConfigKey.COLLECTIVE_WORK_MODE).first() == CollectiveWorkMode.Continuous
            val publicationData = buildPublicationData(
                publication = issue,
                insertAttachments = !continuousCollectiveWork,
                contextPublication = contextIssue
            )
            val data = ReplicaScreenData(
                contextIssue.identifier,
                contextIssue.insertIssues.map { it.issueIdentifier },
                hashMapOf(issue.identifier to publicationData),
            )

            val pageItem = resolveInitReplicaPageItem(action, publicationData)
            val articleId = resolveInitArticleId(action, pageItem)

            // Falls back to default positions for every mode when no initial page item was found
            val position = pageItem?.let { item ->
                withContext(Dispatchers.Default) {
                    // Every mode gets an entry, so the map is complete whether or not a page item
                    // was found.
                    ReplicaScreenMode.entries.associateWithTo(EnumMap(ReplicaScreenMode::class.java)) { mode ->
                        ReplicaScreenPositionData(data.getItemAdapterPositionForAnyMode(mode, item))
                    }
                }
            } ?: ReplicaScreenMode.entries.associateWithTo(EnumMap(ReplicaScreenMode::class.java)) {
                ReplicaScreenPositionData()
            }

            syntax.reduce {
                state.validate(action).editIssueUi {
                    updateBookmark(action.bookmark)
                    updateData(data)
                    updateModeUi { copy(autoSlider = autoSlider.copy(continuous = continuousCollectiveWork)) }
                    updatePositionData(position)
                    when (articleId) {
                        null -> resetArticleId()
                        else -> updateArticleId(articleId)
                    }
                }
            }

            // Without a cached issue info, the issue is not marked read and the progress bar is
            // left as it is.
            val issueInfo = IssueInfoCache.get(issue.identifier)
            if (issueInfo != null) {
                IssueInfoUtil.getWriter(issueInfo)
                    .setRead(true)
                    .commit()
                // The progress bar is hidden only when both text and media are downloaded.
                if (issueInfo.isTextDownloaded && issueInfo.isMediaDownloaded) {
                    syntax.postSideEffect(ReplicaScreenSideEffect.SetProgressBarVisibility(false))
                }
            }

            // Navigation side effects are posted only on the first Init; later ones only refresh
            // state.
            if (!action.firstTime) {
                return@either
            }

            when (action.initDestination) {
                ReplicaSubDestination.Overview -> {
                    Timber.d("Navigating Replica Screen to Overview Tab")
                    syntax.postSideEffect(
                        ReplicaScreenSideEffect.OpenOverview(
                            contextIssue.identifier,
                            issue.identifier
                        )
                    )
                }

                ReplicaSubDestination.CollectiveWork -> {
                    if (!continuousCollectiveWork
                        && publicationData.attachments(ReplicaScreenMode.Page).isNotEmpty()
                        && publicationData.attachments(ReplicaScreenMode.Spread).isNotEmpty()
                    ) {
                        syntax.reduceLoadedState { loaded -> loaded }
                    }
                }

                is ReplicaSubDestination.Article -> {
                    // Without a resolved article id, no article is opened and the block still ends
                    // as a success.
                    val initArticleId = articleId ?: return@either
                    Timber.d("Navigating Replica Screen to Article (id: $initArticleId) Tab")
                    syntax.postSideEffect(
                        ReplicaScreenSideEffect.OpenArticle(
                            contextIssue.identifier,
                            issue.identifier,
                            initArticleId
                        )
                    )
                }

                null -> Unit
            }
        }.onLeft { error ->
            crashlytics.recordException(ReplicaInitException(error))
            syntax.postSideEffect(ReplicaScreenSideEffect.CloseScreen)
        }
    }
}
