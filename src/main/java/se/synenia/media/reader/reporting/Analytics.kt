/*
 * Sets up analytics reporters from the app configuration and fans app events out to them through
 * static functions. Construction stores the object as the instance the companion reads, starts
 * collecting configurations, and subscribes to consent changes. The first configuration carrying a
 * collector URL builds the statistics reporter, after which the list stays as it is. Each reporter
 * gets its feature's consent when added and again on every consent change, and events raised
 * before any instance exists are dropped.
 */
package se.synenia.media.reader.reporting

import android.app.Application
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import se.synenia.media.reader.base.ssl.PrenlySSLConfigurationProvider
import se.synenia.media.reader.consentmanagement.ConsentManagementModuleHolder
import se.synenia.media.reader.consentmanagement.ConsentManagementReport
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.reporting.context.AnalyticContext
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.consentmanagement.Cmp
import se.synenia.prenly.domain.model.Article
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.ReplicaPage
import se.synenia.prenly.domain.model.Title
import se.synenia.prenlyapi.api.model.appconfig.AppConfigurationTO
import timber.log.Timber
import unnamed.AnalyticsClient
import unnamed.AnalyticsReporter
import unnamed.AppConfigProvider
import unnamed.AppPreferences
import unnamed.ArticleOpenParams
import unnamed.ArticleParams
import unnamed.ArticleViewParams
import unnamed.ConsentCategories
import unnamed.ConsentReport
import unnamed.FavoriteChangedParams
import unnamed.GlobalEventData
import unnamed.GlobalEventDataProvider
import unnamed.Logger
import unnamed.LoggerConfig
import unnamed.PublicationOpenParams
import unnamed.PublicationParams
import unnamed.ReplicaBoxLinkViewParams
import unnamed.ReplicaPageOpenParams
import unnamed.ReplicaPagesViewParams
import unnamed.Severity
import unnamed.TitleOpenParams
import unnamed.TitlesOverviewOpenParams
import unnamed.Tracker
import unnamed.TrackerStateStore
import unnamed.TrackingEventReporter
import unnamed.ActionLambda
import unnamed.DispatchLambda
import unnamed.DispatchFunction

/**
 * The app's analytics: the reporters the app configuration sets up, each told what the user
 * consented to whenever the consent changes, and the events of the app reported to them.
 *
 * The configuration's setting "statistics_collector_url" (resolved against the backend URL) sets up
 * the statistics reporter, which keeps its events and sends them to that collector.
 */
class Analytics(private val application: Application, private val appPreferences: AppPreferences) : KoinComponent {

    /**
     * Copy-on-write, so the loops in updateConsent and report run over a snapshot while the
     * configuration collector may add to the list from another thread.
     */
    private val reporters = CopyOnWriteArrayList<AnalyticsReporterWrapper>()

    init {
        // The companion's report functions reach the reporters only through this field, so the
        // newest Analytics replaces any earlier one.
        instance = this
        // Null configurations are skipped; with Dispatchers.Unconfined each configuration is
        // handled on the thread that emits it.
        get<AppConfigProvider>().appConfiguration.filterNotNull()
            .onEach(::initReportersBasedOnConfig)
            .launchIn(CoroutineScope(Dispatchers.Unconfined))
        // Any consent module status change pushes the current consents to the reporters again;
        // subscription errors are only logged.
        ConsentManagementModuleHolder.subscribeForConsentModuleStatusChanges().subscribe({ updateConsent() }, Timber::w)
    }

    /**
     * A reporter and the feature whose consent it reports under.
     */
    class AnalyticsReporterWrapper(val reporter: AnalyticsReporter, val feature: Cmp.Feature)

    /**
     * Synchronized so two configurations arriving together cannot both see an empty list and add
     * the statistics reporter twice.
     */
    @Synchronized
    private fun initReportersBasedOnConfig(configuration: AppConfigurationTO) {
        val collectorUrl = configuration.settings["statistics_collector_url"] as? String
        /**
         * Without a collector URL nothing is set up; once a reporter exists, later configurations
         * change nothing.
         */
        if (collectorUrl == null || reporters.isNotEmpty()) return
        val statistics = TrackingEventReporter(application, get<PrenlySSLConfigurationProvider>())
        /**
         * The collector URL is resolved against the backend URL, so a relative value becomes a
         * path on the backend and an absolute one is used as is; the !! throws if resolution
         * yields no URL.
         */
        statistics.tracker = Tracker(
            TrackerStateStore(),
            Logger("Statwave", LoggerConfig(Severity.Debug)),
            AnalyticsClient(statistics.sdk, Preferences.getBackendUrl().toHttpUrl().resolve(collectorUrl)!!),
        )
        /**
         * Events carry the user's id when one is set and no global data otherwise.
         */
        statistics.statisticsModule = GlobalEventDataProvider { Preferences.getUser().id?.let { GlobalEventData(it, null) } }
        reporters += AnalyticsReporterWrapper(statistics, Cmp.Feature.STATISTICS)
        /**
         * Gives the new reporter the current consent at once instead of waiting for the next
         * consent change.
         */
        updateConsent()
    }

    private fun updateConsent() {
        reporters.forEach { wrapper ->
            val consent = ConsentManagementModuleHolder.hasConsentForFeature(wrapper.feature)
            // The feature's single consent flag is passed for both consent arguments, and the
            // consent report is rebuilt for each reporter.
            wrapper.reporter.setupConsent(consent, consent)
            wrapper.reporter.setConsentReport(reportConsent(ConsentManagementModuleHolder.getConsentReport()))
        }
    }

    companion object {
        /**
         * Stays null until an Analytics is constructed; report drops events until then.
         */
        private var instance: Analytics? = null

        /**
         * Wraps the reporter call with the event name and invokes it once for each registered
         * wrapper.
         */
        private fun report(eventName: String, reporter: (AnalyticsReporter) -> Unit) {
            val function = AnalyticsReporterFunction(reporter, eventName)
            instance?.reporters?.forEach { function.invoke(it) }
        }

        @JvmStatic
        fun reportWithWrapper(eventName: String, reporter: Function1<Any?, Any?>, wrapper: AnalyticsReporterWrapper): Any? {
            // Logs at verbose level which event goes to which reporter class, then runs the call
            // on the wrapped reporter and returns its result.
            Timber.v("$eventName to ${wrapper.reporter.javaClass.simpleName}")
            return reporter(wrapper.reporter)
        }

        @JvmStatic
        fun reportConsent(report: ConsentManagementReport): ConsentReport = ConsentReport(
            report.moduleType,
            report.serviceConsentsStatus,
            report.purposeConsentsStatus,
            report.prenlyConsentsStatus?.let {
                // Categories are built only when prenlyConsentsStatus is present, reading the
                // analytical, functional and marketing purposes from it; otherwise they are null.
                ConsentCategories(it[Cmp.Purpose.ANALYTICAL], it[Cmp.Purpose.FUNCTIONAL], it[Cmp.Purpose.MARKETING])
            },
            report.tcString,
        )

        @JvmStatic
        fun sendTitlesOverviewOpen() = report("titles_overview_open") { it.logTitlesOverviewOpen(TitlesOverviewOpenParams) }

        @JvmStatic
        fun sendTitleOpen(title: Title) = report("title_open") { it.logTitleOpen(TitleOpenParams(title.id.toString(), title.slug)) }

        /**
         * The title was marked as a favourite, or (false) no longer.
         */
        @JvmStatic
        fun sendFavoriteChanged(titleId: Int, favorite: Boolean) {
            // The slug comes from the cached titles and is empty when the title is not in the
            // cache.
            val params = FavoriteChangedParams(titleId.toString(), TitleCache.getTitles()[titleId]?.slug.orEmpty())
            if (favorite) report("favorite_title_add") { it.logFavoriteAdded(params) }
            else report("favorite_title_remove") { it.logFavoriteRemoved(params) }
        }

        @JvmStatic
        fun sendPublicationOpen(issue: Issue) = report("publication_open", DispatchLambda(issue, 4) as (AnalyticsReporter) -> Unit)

        @JvmStatic
        fun logPublicationOpen(issue: Issue, reporter: AnalyticsReporter): Any {
            reporter.logPublicationOpen(PublicationOpenParams(publication(issue)))
            // Returns Unit typed as Any so it fits callers that expect a value.
            return Unit
        }

        @JvmStatic
        fun sendArticleOpen(pageContextId: String, issue: Issue, article: Article) =
            report("article_open", DispatchFunction(0, issue, article, pageContextId) as (AnalyticsReporter) -> Unit)

        @JvmStatic
        fun logArticleOpen(issue: Issue, article: Article, pageContextId: String, reporter: AnalyticsReporter): Any =
            reporter.logArticleOpen(ArticleOpenParams(pageContextId, publication(issue), article(article)))

        @JvmStatic
        fun logArticleView(contextId: String, publication: Issue, article: Article, duration: Int) = report("article_view") {
            // The page number is sent as text and is null when the article has none.
            it.logArticleView(ArticleViewParams(contextId, publication(publication), article(article), article.pageNumber?.toString(), duration))
        }

        @JvmStatic
        fun sendReplicaPageOpen(pageContextId: String, issue: Issue, page: ReplicaPage, orientation: Int) = report("replica_page_open") {
            // The third parameter is null here; only the page number identifies the page.
            it.logReplicaPageOpen(ReplicaPageOpenParams(pageContextId, publication(issue), null, page.pageNumber))
        }

        /**
         * Reports the open of page pageNumber of the issue in the context; the orientation is the screen's.
         */
        @JvmStatic
        fun reportReplicaPageOpen(context: AnalyticContext, pageNumber: Int, orientation: Int, issue: Issue): Any = report("replica_page_open") {
            it.logReplicaPageOpen(ReplicaPageOpenParams(context.id, publication(issue), null, pageNumber))
        }

        @JvmStatic
        fun sendReplicaBoxLinkView(pageContextId: String, issue: Issue, pageNumber: Int, url: String, boxId: Int) =
            report("replica_box_link_view") {
                it.logReplicaBoxLinkView(ReplicaBoxLinkViewParams(pageContextId, publication(issue), pageNumber, url, boxId.toString()))
            }

        @JvmStatic
        fun logReplicaPagesView(contextId: String, publication: Issue, duration: Int, vararg pages: ReplicaPage) =
            report("replica_pages_view") { reporter ->
                val pageNumbers = pages.map { it.pageNumber }
                // Picks the articles printed on the viewed pages and joins their ids with commas:
                // pages 2 and 3 with article 10 on page 2 and article 11 on page 5 give "10"; with
                // no article on those pages the field is null.
                val articleUids = publication.articles.filter { it.pageNumber in pageNumbers }.joinToString(",") { it.id.toString() }
                reporter.logReplicaPagesView(
                    ReplicaPagesViewParams(
                        contextId,
                        publication(publication),
                        null,
                        pages.joinToString(",", transform = ActionLambda(0) as (ReplicaPage) -> CharSequence),
                        articleUids.ifEmpty { null },
                        duration,
                    )
                )
            }

        /**
         * A page as it is listed in an event.
         */
        @JvmStatic
        fun pageNumberText(page: ReplicaPage): CharSequence = page.pageNumber.toString()

        private fun publication(issue: Issue) =
            PublicationParams(issue.titleId.toString(), issue.titleName, issue.id, issue.name, issue.publicationDate)

        /**
         * Passes the headline for two parameters and null for the second one.
         */
        private fun article(article: Article) =
            ArticleParams(article.id.toString(), null, article.headline, article.headline, article.section)
    }
}
