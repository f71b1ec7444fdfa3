/*
 * Exercises the REST wrapper, the legacy RPC clients, the media download job and the title and
 * issue caches against a local test backend. setUp starts the backend, then Koin with the
 * generated API module plus a single wrapper built from the API URL and an in-memory token store,
 * and only then stores the backend URL. Koin singles are built lazily, so the wrapper reads the
 * API URL at the get after that. Each test reads Rx results with blocking calls and checks HTTP
 * failures as thrown HttpException codes.
 */
package se.synenia.prenlyapi.api

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import okhttp3.OkHttpClient
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.koin.ksp.generated.se_synenia_prenlyapi_di_module_ApiKoinModule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import org.joda.time.DateTime
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.event.IssueUpdatedEvent
import se.synenia.media.reader.job.DownloadMediaJob
import se.synenia.media.reader.job.MediaResult
import se.synenia.media.reader.utils.Preferences
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.prenly.domain.model.HttpError
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.Media
import se.synenia.prenly.domain.model.PushRegistrationSettings
import se.synenia.prenly.domain.model.archive.ReplicaPageBoxType
import se.synenia.prenlyapi.api.model.ContextTokenStorageProvider
import se.synenia.prenlyapi.api.model.request.CommaSeparatedList
import se.synenia.prenlyapi.api.model.toDomain
import se.synenia.prenlyapi.api.model.toIssueInfos
import se.synenia.prenlyapi.api.model.toTO
import stubs.backend.BackendStandIn
import unnamed.DeviceApi
import unnamed.RpcClient
import unnamed.TitleRepository

/**
 * The REST wrapper as the app wires it (the generated ApiKoinModule's client), against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PrenlyRestApiImplTest {

    private lateinit var backend: BackendStandIn
    private lateinit var api: PrenlyRestApiImpl

    /**
     * Holds the context token in memory only, so each test starts without one and the wrapper must
     * fetch it.
     */
    private class TokenStorage : ContextTokenStorageProvider {
        private var token: String? = null
        override fun getContextToken(): String? = token
        override fun setContextToken(contextToken: String?) { token = contextToken }
    }

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(se_synenia_prenlyapi_di_module_ApiKoinModule, module {
                single { PrenlyRestApiImpl.getInstance(PrenlyApiConfiguration(Preferences.getApiUrl()), TokenStorage()) }
            })
        }
        Preferences.setBackendUrl(backend.url())
        api = KoinJavaComponent.get(PrenlyRestApiImpl::class.java)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun searchPagesMatchesWithinTitlesAndDates() {
        // With a page size of 1, offsets 0 and 1 each return one of the two matches, in the order
        // asserted.
        val first = api.searchArchiveItems(listOf(1, 2), "Lighthouse", 1, 0, null, null).blockingFirst().toDomain()
        val second = api.searchArchiveItems(listOf(1, 2), "Lighthouse", 1, 1, null, null).blockingFirst().toDomain()
        assertEquals(2, first.totalCount)
        assertEquals(listOf("New lighthouse keeper starts on Monday", "A night at the lighthouse"),
            (first.searchResults + second.searchResults).map { it.headline })
        assertEquals(IssueIdentifier(2, "wm-2024-05-18"), second.searchResults[0].issueIdentifier)

        // A 2023 date range matches nothing, and restricting the lowercase query to title 2 leaves
        // one hit.
        val outside = api.searchArchiveItems(listOf(1, 2), "lighthouse", 10, 0, LocalDate(2023, 1, 1), LocalDate(2023, 12, 31))
            .blockingFirst().toDomain()
        assertEquals(0, outside.totalCount)
        assertEquals(1, api.searchArchiveItems(listOf(2), "lighthouse", 10, 0, null, null).blockingFirst().totalCount)

        // A harbour search in title 1 yields one replica hit on page 4 with a single search-hit
        // box.
        val page = api.searchArchiveItems(listOf(1), "harbour", 10, 0, null, null).blockingFirst().toDomain()
            .searchResults.single { it.type == "replica" }
        assertEquals(4, page.replica.pageNo)
        assertEquals(ReplicaPageBoxType.SearchHit("harbour"), page.hitBoxes.single().type)

        // An empty title list is rejected with status 400.
        assertEquals(400, assertThrows(HttpException::class.java) {
            api.searchArchiveItems(emptyList(), "lighthouse", 10, 0, null, null).blockingFirst()
        }.code())
    }

    @Test
    fun cachedCallsWaitForTheContextTokenAndCarryIt() {
        val issues = api.requestIssueCollection(CommaSeparatedList(listOf(1)), 10, 0,
            LocalDate(2024, 5, 19), LocalDate(2024, 5, 1)).blockingFirst()
        // Issues of title 1 between the two dates come back newest first.
        assertEquals(listOf("mp-2024-05-19", "mp-2024-05-18"), issues.toIssueInfos().map { it.id })
        assertEquals(2, issues.totalCount)
        assertEquals(listOf("mp-2024-05-20"), api.requestLatestIssues(1, 1).blockingFirst().toIssueInfos().map { it.id })
        // Clearing the token forces a second fetch, so the log must show exactly two token
        // requests; the whole log is the failure message.
        api.clearContextTokenInfo()
        assertEquals(2, api.requestTitles(-1).blockingFirst().toDomain().count { it.isUserSearchable })

        assertEquals(backend.requests().toString(), 2, backend.requests().count { it == "GET /api/context-token" })
        // Every titles request carried the device context token as a query parameter.
        assertTrue(backend.requests().filter { it.startsWith("GET /api/titles") }.all { it.contains("context_token=ctx-device") })
        val unknown = assertThrows(HttpException::class.java) { api.requestIssueMetadata("no-such-issue").blockingFirst() }
        // HttpError.from turns the thrown exception into a Status carrying the 404 code.
        assertEquals(404, (HttpError.from(unknown) as HttpError.Status).code)
    }

    @Test
    fun completableCallsEmitOneUnitAndTheirChangesAreKept() {
        // The add call emits exactly one Unit before completing, so toList holds one element.
        assertEquals(listOf(Unit), api.addFavorites(2).toList().blockingGet())
        assertEquals(listOf(2), api.requestTitleTransferList().blockingFirst().titleIds)
        api.removeFavorites(2).blockingFirst()
        assertTrue(api.requestTitleTransferList().blockingFirst().titleIds.isEmpty())
        // Title 99 is unknown to the backend, so adding it fails with 404.
        assertEquals(404, assertThrows(HttpException::class.java) { api.addFavorites(99).blockingFirst() }.code())

        val settings = api.requestPushNotificationSettings().blockingFirst().toDomain()
        // Only topic 2 is subscribed, written back and read again, showing the backend kept the
        // change.
        val changed = settings.copy(topics = settings.topics.map { it.copy(subscribed = it.id == 2) })
        api.requestPutPushNotificationSettings(changed.toTO()).blockingFirst()
        assertEquals(listOf(2), api.requestPushNotificationSettings().blockingFirst().toDomain()
            .topics.filter { it.subscribed }.map { it.id })
        // An update naming a topic id the backend does not know fails with an HTTP error.
        val unknownTopic = changed.copy(topics = listOf(PushRegistrationSettings.Topic(42, "None", true)))
        assertThrows(HttpException::class.java) { api.requestPutPushNotificationSettings(unknownTopic.toTO()).blockingFirst() }
    }

    @Test
    fun legacyCallsAreAnsweredByTheBackend() {
        val client = RpcClient(OkHttpClient(), Preferences.getRpcUrl())
        val device = mapOf("device_os" to "Android", "user_id" to "device-1")
        // Two requests with the same device map return the same support code: eight uppercase hex
        // digits in a JSON object.
        val code = DeviceApi(client).requestSupportCode(device).blockingGet().data
        assertEquals(code, DeviceApi(client).requestSupportCode(device).blockingGet().data)
        assertTrue(code!!.matches(Regex("\\{\"code\":\"[0-9A-F]{8}\"}")))
        assertTrue(TitleRepository(client).requestAllAvailableTitleGroups().blockingGet().data!!.contains("\"title_ids\":[1,2]"))
        // An empty device map makes the RPC call fail with RpcException.
        assertThrows(RpcClient.RpcException::class.java) {
            DeviceApi(client).requestSupportCode(emptyMap()).blockingGet()
        }
    }

    @Test
    fun mediaJobFetchesMissingMediaAndFailsOnUnknownOnes() {
        val issue = IssueIdentifier(1, "mp-2024-05-20")
        val pdf = Media("pdf-mp-2024-05-20-1", "application/pdf", 0)
        val completed = mutableListOf<MediaResult>()
        val failed = mutableListOf<String>()
        // Media are saved under the issue's storage path, the downloaded check always answers
        // true, and the callbacks collect results and failed ids.
        fun job(media: List<Media>) = object : DownloadMediaJob(media, false) {
            override fun getTargetPathForSavingMediaFile(media: Media) = StorageUtils.getMediaPath(issue, media)
            override fun mediaDownloaded(media: Media) = true
            override fun mediaCompleted(results: List<MediaResult>) { completed += results }
            override fun mediaFailed(media: Media) { failed += media.id }
        }

        // The first run downloads the PDF; its bytes are read as ISO-8859-1, one char per byte, to
        // check the PDF signature.
        val first = job(listOf(pdf)).apply { run() }
        assertTrue(first.completedSuccessfully())
        assertTrue(String(File(StorageUtils.getMediaPath(issue, pdf)).readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
        // The second run finds the PDF already stored and fails on the unknown id, so
        // alreadyPresent reads false then true across both runs.
        val second = job(listOf(pdf, Media("no-such-media", "image/png", 0))).apply { run() }
        assertFalse(second.completedSuccessfully())
        assertEquals(listOf(false, true), completed.map { it.alreadyPresent })
        assertEquals(listOf("no-such-media"), failed)
        assertNotNull(StorageUtils.getIssuesStorageSizeInFormat())
    }

    @Test
    fun cachesKeepFetchedTitlesAndTheStateOfIssues() {
        var selected: List<Int>? = null
        // The callback arrives through the main looper, so it is idled until the callback fires or
        // 5 seconds pass; no titles are selected, though the cache holds titles 1, 2 and 3.
        TitleCache.update(true) { titles, _ -> selected = titles.map { it.id } }
        val deadline = System.currentTimeMillis() + 5000
        while (selected == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(emptyList<Int>(), selected)
        assertEquals(listOf(1, 2, 3), TitleCache.getTitleIds())

        // Issues are added, the newest is marked offline with a download date, then the same list
        // is applied as updates; the offline flag must survive while the older issue stays
        // online-only.
        api.requestLatestIssues(2, 10).blockingFirst().toIssueInfos()
            .forEach { IssueInfoCache.update(it, IssueUpdatedEvent.Action.ADDED, false) }
        val newest = IssueIdentifier(2, "wm-2024-05-18")
        IssueInfoCache.getWriter(newest).setAvailableOffline(true).setDownloadedDate(DateTime(2024, 5, 18, 8, 0)).commit()
        api.requestLatestIssues(2, 10).blockingFirst().toIssueInfos()
            .forEach { IssueInfoCache.update(it, IssueUpdatedEvent.Action.UPDATED, false) }
        assertEquals(listOf("wm-2024-05-18", "wm-2024-05-11"), IssueInfoCache.getIssueListCopy(2).map { it.id })
        assertTrue(IssueInfoCache[newest]!!.isAvailableOffline)
        assertFalse(IssueInfoCache[IssueIdentifier(2, "wm-2024-05-11")]!!.isAvailableOffline)
    }
}
