package se.synenia.media.reader.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.synenia.media.reader.R
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.job.DownloadDocumentSchemasJob
import se.synenia.media.reader.job.FailStrategy
import se.synenia.media.reader.job.SuccessStrategy
import se.synenia.media.reader.model.IssueProgressRecord
import se.synenia.media.reader.replica.awaitMain
import se.synenia.media.reader.replica.screens.ReplicaActivity
import se.synenia.media.reader.replica.screens.ReplicaPageView
import se.synenia.media.reader.replica.screens.ReplicaSpreadFragment
import se.synenia.media.reader.replica.startReaderKoin
import se.synenia.media.reader.screens.articlereader.ReaderPageFragment
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.media.reader.widget.ReaderTextView
import se.synenia.prenly.domain.model.Article
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn
import unnamed.ConfigRepository

/**
 * J16: an article opened from its box in the replica screen, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleReaderActivityTest {

    private lateinit var backend: BackendStandIn
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val issue = IssueIdentifier(1, "mp-2024-05-20")

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        startReaderKoin(backend)
    }

    @After
    fun tearDown() {
        // Koin's context is global, so it is stopped after every test and the next setUp starts a
        // fresh one.
        stopKoin()
        backend.close()
    }

    private fun openFromArticleBox(articleId: Int): ArticleReaderActivity {
        // setup() drives create, start and resume, so the replica's fragments get attached.
        val replica = Robolectric.buildActivity(ReplicaActivity::class.java, ReplicaActivity.startActivityIntent(app, issue)).setup().get()
        // Spread fragments are added after setup returns, so wait for one that has a view.
        awaitMain { replica.supportFragmentManager.fragments.any { it is ReplicaSpreadFragment && it.view != null } }
        replica.supportFragmentManager.fragments.filterIsInstance<ReplicaSpreadFragment>().first()
            .requireView().findViewById<ReplicaPageView>(R.id.first_page)!!.onArticleClick(articleId)
        // Robolectric records started activities instead of launching them, so the reader has to
        // be built here from the recorded intent.
        val intent = shadowOf(replica).nextStartedActivity
        val reader = Robolectric.buildActivity(ArticleReaderActivity::class.java, intent).setup().get()
        // Returns only once the reader's first page fragment has a view.
        awaitMain { pageView(reader) != null }
        return reader
    }

    @Test
    fun opensTheTappedArticleWithItsImagesAndChangesTheTextSize() {
        val reader = openFromArticleBox(101)
        val page = pageView(reader)!!
        // The order is view-tree order from allViews: the headline first, then the body.
        val texts = views<ReaderTextView>(page)
        assertEquals(
            listOf("New lighthouse keeper starts on Monday", "The old lighthouse on the point gets a new keeper. She grew up by the harbour and knows the coast."),
            texts.map { it.text.toString() },
        )
        // single() also asserts that the page holds exactly one image.
        val image = views<ImageView>(page).single()
        awaitMain { image.drawable != null }
        // The image is downloaded to disk under the issue and the key image-101-1.
        assertTrue(File(StorageUtils.getMediaPath(issue, "image-101-1")).exists())

        // The body size before the change, compared against after the tap.
        val size = texts[1].textSize
        reader.findViewById<View>(R.id.text_settings_button)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.text_larger_button)!!.performClick()
        // The new size is applied after the click returns, so wait for it.
        awaitMain { texts[1].textSize > size }
        assertEquals("Text size 20", dialog.findViewById<TextView>(R.id.text_size_label)!!.text.toString())
        // The headline still renders larger than the body after the change.
        assertTrue(texts[0].textSize > texts[1].textSize)
    }

    @Test
    fun showsATappedImageInTheSlideshowAndPicksAnArticleFromTheList() {
        val reader = openFromArticleBox(101)
        val image = views<ImageView>(pageView(reader)!!).single()
        awaitMain { image.drawable != null }
        image.performClick()
        // The slideshow is built from the intent that the image tap recorded.
        val slideshow = Robolectric.buildActivity(SlideshowActivity::class.java, shadowOf(reader).nextStartedActivity).setup().get()
        // Passes once any image in the slideshow's view tree has a drawable.
        awaitMain { views<ImageView>(slideshow.window.decorView).any { it.drawable != null } }

        reader.findViewById<View>(R.id.article_list_button)!!.performClick()
        val list = reader.findViewById<RecyclerView>(R.id.article_list)!!
        // The list holds two entries; tapping the second moves the pager to item 1 and hides the
        // list.
        awaitMain { list.childCount == 2 }
        assertEquals("Local: Ferry timetable changes", (list.getChildAt(1) as TextView).text.toString())
        list.getChildAt(1).performClick()
        assertEquals(1, reader.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        assertFalse(list.isVisible)
    }

    @Test
    fun sharesTheArticleByTheBackendsLink() {
        // The configuration and the title list are loaded before the reader opens, since the share
        // button must be visible below.
        runBlocking { KoinJavaComponent.get<ConfigRepository>(ConfigRepository::class.java).fetchAppConfiguration() }
        var titlesKnown = false
        // The callback only sets the flag that awaitMain polls.
        TitleCache.update(true) { _, _ -> titlesKnown = true }
        awaitMain { titlesKnown }
        val reader = openFromArticleBox(101)
        val share = reader.findViewById<View>(R.id.share_button)!!
        assertEquals(View.VISIBLE, share.visibility)

        share.performClick()
        var chooser: Intent? = null
        // also stores the intent in chooser as soon as one is recorded; until then the call
        // returns null and the wait goes on.
        awaitMain { shadowOf(reader).nextStartedActivity?.also { chooser = it } != null }
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        val sent = IntentCompat.getParcelableExtra(chooser!!, Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(backend.url() + "web/share-mp-2024-05-20-101", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun fetchesEachSchemaOnceAndFailsOnOneTheMediaHostLacks() {
        // Articles 1 and 2 share a schema, article 3 has another and article 4 has none.
        val articles = listOf(
            Article(1, "a", documentSchema = "schema-news"),
            Article(2, "b", documentSchema = "schema-news"),
            Article(3, "c", parentId = 2, documentSchema = "schema-factbox"),
            Article(4, "d"),
        )
        // A set: the duplicate collapses and the article without a schema adds nothing, leaving
        // two entries.
        assertEquals(setOf("schema-news", "schema-factbox"), DownloadDocumentSchemasJob.collectSchemas(Issue(1, "x", articles = articles)))

        val fails = mutableListOf<Int>()
        var succeeded = false
        val missing = Issue(1, "x", articles = articles + Article(5, "e", documentSchema = "schema-missing"))
        // Success only flips the flag, and failure only records its code.
        DownloadDocumentSchemasJob(missing, IssueProgressRecord(0), null, SuccessStrategy<Any> { succeeded = true },
            FailStrategy { _, code -> fails += code }, false).run()
        assertEquals(listOf(-1), fails)
        assertFalse(succeeded)
        assertTrue(File(StorageUtils.getSchemaPath("schema-factbox")).exists())
        // Without a success strategy, a download that succeeds completes as a success.
        assertTrue(DownloadDocumentSchemasJob(Issue(1, "x", articles = articles), IssueProgressRecord(0), null, null,
            FailStrategy { _, code -> fails += code }, false).apply { run() }.completedSuccessfully())
    }

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, so "f0" is the fragment
     * of the first item.
     */
    private fun pageView(reader: ArticleReaderActivity) =
        reader.supportFragmentManager.findFragmentByTag("f0")?.let { (it as ReaderPageFragment).view }

    /**
     * reified lets filterIsInstance keep only views of type T.
     */
    private inline fun <reified T : View> views(view: View) = allViews(view).filterIsInstance<T>()
}

/**
 * The view and every view inside it.
 */
fun allViews(view: View): List<View> = listOf(view) + (view as? ViewGroup)?.children?.flatMap { allViews(it) }.orEmpty()
