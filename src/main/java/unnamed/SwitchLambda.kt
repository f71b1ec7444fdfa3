/*
 * Bundles many small one-argument callbacks into one class: the integer tag picks a branch, and
 * the two captured values are cast to whatever that branch needs. Branches cover analytics event
 * properties, handler and mutex cleanup, dependency-injection startup, UI callbacks, HTTP client
 * setup, issue download caching and binding UUIDs into SQL statements. A tag's captured values
 * must match its branch's types, or a cast fails with ClassCastException.
 */
package unnamed

import android.content.Context
import com.google.android.material.tabs.TabLayout
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.mp.KoinPlatform
import se.synenia.media.reader.consentmanagement.PrenlyConsentStorage
import se.synenia.media.reader.consentmanagement.ui.dialog.PrenlyCmpSettingsDialog
import se.synenia.media.reader.databinding.FragmentMyContentBinding
import se.synenia.media.reader.screens.mycontent.MyContentFragment
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserState
import se.synenia.media.reader.screens.podcastbrowserpage.view.podcastChannelGrid
import se.synenia.media.reader.screens.podcastdetails.PodcastDetailsViewModel
import se.synenia.media.reader.screens.podcastdetails.PodcastEpisodeItem
import se.synenia.media.reader.screens.settings.SettingsFragment
import se.synenia.media.reader.screens.settings.notifications.topicSwitchChanged
import se.synenia.media.reader.utils.TitleGroupUtil
import se.synenia.prenly.domain.consentmanagement.PrenlyCmp
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo
import timber.log.Timber
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.mp.KoinPlatformTools
import se.synenia.media.reader.screens.podcastbrowserpage.PodcastBrowserAction
import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.uuid.Uuid

/**
 * One-argument function whose body is chosen by [switchType]; [reader] and [cont]
 * hold the values captured by the selected body.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    @JvmField val switchType: Int,
    @JvmField val reader: Any?,
    @JvmField val cont: Any?
) : (Any?) -> Any? {
    /**
     * Each branch casts argument, reader and cont to its own types; branches that only delegate
     * return the callee's result, the others return Unit.
     */
    override fun invoke(argument: Any?): Any? {
        return when (switchType) {
            0 -> {
                val eventData = argument as EventBuilder
                val message = cont as PushNotificationOpenParams
                val uid = message.uid
                val analytics = reader as PushNotificationAnalytics
                // Properties go onto the given event builder; a null title is sent as an empty
                // string, while uid, send time and body pass through unchanged.
                analytics.putProperty(eventData, "push_notification_uid", uid)
                analytics.putProperty(eventData, "push_notification_sent_at", message.sentAt)
                analytics.putProperty(eventData, "message_title", message.title ?: "")
                analytics.putProperty(eventData, "message_body", message.body)
                Unit
            }

            // Cancels the pending delayed resume so the handler will not run it after this
            // callback fires.
            1 -> {
                (reader as HandlerDispatcher).handler.removeCallbacks(cont as DelayedResume)
                Unit
            }

            2 -> {
                val modules = cont as List<*>
                val application = argument as KoinApplication
                // The logger is set before modules are loaded, so the level from reader is already
                // in effect while they register.
                application.logger(KoinPlatformTools.defaultLogger(reader as Level))
                application.modules(modules as List<Module>)
                Unit
            }

            // Unlocking with a null owner expects the lock to have been taken with no owner; a
            // held lock is released for the next waiter.
            3 -> {
                cont as CancellableContinuation<*>
                (reader as Mutex).unlock(null)
                Unit
            }

            4 -> {
                val binding = cont as FragmentMyContentBinding
                val tab = argument as TabLayout.Tab
                // The fragment's tab handler result is returned as is.
                MyContentFragment.onTabSelected(reader as MyContentFragment, binding, tab)
            }

            5 -> {
                // Switch toggles forward the new checked value together with the callback and
                // state held in reader and cont.
                val checked = argument as Boolean
                topicSwitchChanged(reader as (Boolean) -> Unit, cont as MutableState<Boolean>, checked)
            }

            // Both configurers run on the same builder, reader first, so settings made by cont can
            // override those made by reader.
            6 -> {
                val target = argument as OkHttpClient.Builder
                (reader as (Any?) -> Any?).invoke(target)
                (cont as ActionLambda2).invoke(target)
                Unit
            }

            7 -> {
                // Adds the channel grid items to the given lazy grid scope, with cont receiving
                // the user's actions.
                val scope = argument as LazyGridScope
                podcastChannelGrid(reader as PodcastBrowserState, cont as (PodcastBrowserAction) -> Unit, scope)
            }

            8 -> {
                // The action text is handed over with the episode item and view model; the
                // callee's result is returned.
                val viewModel = cont as PodcastDetailsViewModel
                val text = argument as String
                PodcastDetailsViewModel.onEpisodeAction(reader as PodcastEpisodeItem, viewModel, text)
            }

            9 -> {
                val purposes = cont as List<*>
                // Applies the stored consent choices for the listed purposes through the consent
                // platform held in reader.
                val storage = argument as PrenlyConsentStorage
                PrenlyCmpSettingsDialog.applyConsentStorage(reader as PrenlyCmp, purposes, storage)
            }

            10 -> {
                val response = argument as ApiSuccessResponse
                // The raw response is written to disk before parsing, so it is stored even if
                // parsing later fails; a null title list selects the parser that ignores titles.
                val data = response.data
                (reader as IssueRepository).diskStorage.saveTitleGroupList(data)
                val titles = cont as List<*>?
                if (titles == null) {
                    TitleGroupUtil.readJsonListWithoutTitles(data)
                } else {
                    TitleGroupUtil.readJsonList(data, titles)
                }
            }

            11 -> {
                val identifier = cont as IssueIdentifier
                val response = argument as ApiSuccessResponse
                val json = Json { ignoreUnknownKeys = true }
                // A response with null data throws here, before anything is read from or written
                // to disk.
                val data = response.data!!
                var issue = json.decodeFromString(Issue.serializer(), data)
                val repository = reader as IssueRepository
                val diskStorage = repository.diskStorage
                try {
                    // Any failure reading the stored copy is logged and treated like a missing
                    // one, so the fresh data is still saved.
                    val storedIssue = diskStorage.loadIssueFromDisk(identifier)
                    // An unchanged issue on disk needs no update
                    if (storedIssue != null && storedIssue.lastModified != null
                        && issue.lastModified == storedIssue.lastModified
                    ) {
                        // Returns the decoded issue without touching the info store or disk only
                        // when both lastModified values are equal and non-null; a null stored
                        // lastModified always falls through to a save.
                        return issue
                    }
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
                val infoStore = repository.issueInfoStore
                var info = infoStore.get(identifier)
                // The info is created from the issue only the first time this identifier is seen,
                // so later downloads keep the existing title id.
                if (info == null) {
                    info = IssueInfo(issue)
                    infoStore.update(info)
                }
                // The returned issue carries the title id from the stored info, and the raw JSON
                // is saved under that info's identifier.
                issue = issue.copy(info.titleId)
                diskStorage.saveIssueToDisk(info.identifier, data, info)
                issue
            }

            12 -> {
                // The record is passed on to cont only after both optional context updates, so the
                // receiver sees user and consent data whenever they were available.
                val record = argument as EventBuilder
                val logger = reader as TrackingEventReporter
                // User data is attached only when consent is granted and both the statistics
                // module and its global event data exist; otherwise the context keeps what it had.
                if (logger.consentGranted) {
                    val source = logger.statisticsModule
                    if (source != null) {
                        val globalEventData = source.globalEventData
                        if (globalEventData != null) {
                            record.context = record.context.copy(userData = UserData(globalEventData.primaryValue, globalEventData.secondaryValue))
                        }
                    }
                }
                val cmpConfig = logger.consentReport
                if (cmpConfig != null) {
                    val configure = ActionLambda2(cmpConfig, 17)
                    val cmp = cmpConfig.cmp
                    // A blank consent platform name skips consent details entirely, even when a
                    // consent report exists.
                    if (!cmp.isBlank()) {
                        val details = UserConsentBuilder(cmp)
                        // The builder is filled by the configure function before its categories,
                        // vendors, purposes and TC string are copied into the context.
                        configure.invoke(details)
                        record.context = record.context.copy(consent = ConsentDetails(
                            cmp,
                            details.categories,
                            details.vendors,
                            details.purposes,
                            details.tcString
                        ))
                    }
                }
                (cont as (Any?) -> Any?).invoke(record)
                Unit
            }

            13 -> {
                // Delegates to the settings fragment with reader as the context; its result is
                // returned.
                val fragment = cont as SettingsFragment
                val result = argument as CustomTabsIntent.Builder
                SettingsFragment.configureCustomTabsAnimation(reader as Context, fragment, result)
            }

            14 -> {
                // Parameters bind to zero-based positions, and the UUID is bound in its string
                // form.
                val statement = argument as SqlPreparedStatement
                (reader as DatabaseQueries).adapter as TableAdapter
                val id = (cont as ParameterQuery).parameter as Uuid
                statement.bindString(0, id.toString())
                Unit
            }

            15 -> {
                val statement = argument as SqlPreparedStatement
                (reader as DatabaseQueries).adapter as RecordAdapter
                val id = (cont as ParameterQuery).parameter as Uuid
                statement.bindString(0, id.toString())
                Unit
            }

            16 -> {
                val statement = argument as SqlPreparedStatement
                (reader as DatabaseQueries).adapter as RecordAdapter
                val record = cont as UserDataRecord
                val id = record.id
                // The binding order id, userId, customerNumber must match the placeholder order of
                // the statement this binder is used with.
                statement.bindString(0, id.toString())
                statement.bindString(1, record.userId)
                statement.bindString(2, record.customerNumber)
                Unit
            }

            17 -> {
                val statement = argument as SqlPreparedStatement
                (reader as DatabaseQueries).adapter as EntryAdapter
                // Unlike the other binders, this one captures the UUID directly instead of a
                // query's parameter.
                val id = cont as Uuid
                statement.bindString(0, id.toString())
                Unit
            }

            else -> {
                // Every tag other than 0 to 17 lands here, so an unexpected tag is treated as a
                // UUID binder and fails on its casts if the captured values differ.
                val statement = argument as SqlPreparedStatement
                (reader as DatabaseQueries).adapter as EntryAdapter
                val id = (cont as ParameterQuery).parameter as Uuid
                statement.bindString(0, id.toString())
                Unit
            }
        }
    }
}
