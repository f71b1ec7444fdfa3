/*
 * Hosts the article reader. Once ArticleReaderViewModel has loaded the issue, showIssue fills a
 * ViewPager2 with one ReaderPageFragment per page, plus a hideable list that jumps the pager.
 * Read-aloud uses a single Reader. It is reset only when a different page's document is attached,
 * and stops on every page change and on destroy. Share and article audio run in lifecycleScope
 * through the view model and toast on failure. Args come lazily from the intent that
 * buildActivityIntent builds, and finish always sets the current article id as the result.
 */
package se.synenia.media.reader.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import java.util.UUID
import kotlinx.coroutines.launch
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import se.synenia.media.reader.R
import se.synenia.media.reader.audio.AudioPlayerHost
import se.synenia.media.reader.audio.AudioPlayerView
import se.synenia.media.reader.audio.AudioPlayerViewModel
import se.synenia.media.reader.audio.setupAudioPlayer
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.dialog.ReaderSettingsDialog
import se.synenia.media.reader.reader.Document
import se.synenia.media.reader.reader.Reader
import se.synenia.media.reader.reporting.Analytics
import se.synenia.media.reader.screens.articlereader.ArticleReaderViewModel
import se.synenia.media.reader.screens.articlereader.ReaderPageFragment
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.model.Issue
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.DelegatingSupplier

/**
 * Shows the articles of an issue as text, one page each, from the article it is opened at: with
 * their images, at the text size chosen, read aloud sentence by sentence, shared by the backend's
 * link, and their audio played. The article last shown is the result.
 */
class ArticleReaderActivity : AppCompatActivity(R.layout.activity_article_reader), AndroidScopeComponent, AudioPlayerHost {

    /**
     * What the reader is opened with.
     */
    class Args(val contextIssueIdentifier: IssueIdentifier, val issueIdentifier: IssueIdentifier, val articleId: Int)

    override val scope: Scope by activityScope()
    val viewModel: ArticleReaderViewModel by viewModel()
    private val audioPlayerViewModel: AudioPlayerViewModel by viewModel()
    /**
     * Resolved on first use; the first read is viewModel.load in onCreate, after the intent is
     * available.
     */
    private val args: Args by lazy(DelegatingSupplier(this, 4) as () -> Args)
    /**
     * Random per activity instance and sent with every article-open event, so opens within one
     * reader session share it.
     */
    private val contextId = UUID.randomUUID().toString()
    private val reader = Reader()
    /**
     * The document the reader was last reset with. attach compares it by identity to avoid
     * resetting the reader's position.
     */
    private var readerDocument: Document? = null
    private lateinit var pager: ViewPager2
    private lateinit var readAloudButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain each of these ids; a missing one throws here.
        pager = findViewById<ViewPager2>(R.id.view_pager)!!
        readAloudButton = findViewById<Button>(R.id.read_aloud_button)!!
        val articleList = findViewById<RecyclerView>(R.id.article_list)!!.apply { layoutManager = LinearLayoutManager(context) }
        findViewById<View>(R.id.close_button)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.article_list_button)!!.setOnClickListener { articleList.isVisible = !articleList.isVisible }
        findViewById<View>(R.id.text_settings_button)!!.setOnClickListener { ReaderSettingsDialog(this, viewModel).show() }
        // One button toggles between the two, and its label follows the reader's state.
        readAloudButton.setOnClickListener { if (reader.isReading) stopReading() else readAloud() }
        findViewById<View>(R.id.article_audio_button)!!.setOnClickListener { playArticleAudio() }
        findViewById<View>(R.id.share_button)!!.setOnClickListener { share() }
        findViewById<AudioPlayerView>(R.id.audio_player)!!.setupAudioPlayer(this, this, audioPlayerViewModel)
        viewModel.issue.observe(this) { showIssue(it, articleList) }
        // On load failure the reader closes. finish still sets a result, with -1 as the article
        // id, because no issue is loaded.
        viewModel.failed.observe(this) { failed ->
            if (failed) {
                Toast.makeText(this, R.string.toastmsg_issue_loading_error, Toast.LENGTH_LONG).show()
                finish()
            }
        }
        viewModel.load(args.issueIdentifier, args.contextIssueIdentifier)
    }

    private fun showIssue(issue: Issue, articleList: RecyclerView) {
        // Pages are read only after the issue has arrived. The adapter, the list and the page
        // callback all index into this same list.
        val pages = viewModel.pages()
        findViewById<View>(R.id.progress_bar)!!.isVisible = false
        // The title must be in TitleCache and allow article sharing; a missing title compares as
        // null and hides the button.
        findViewById<View>(R.id.share_button)!!.isVisible =
            Preferences.isSharingEnabled() && TitleCache.getTitles()[issue.titleId]?.isArticleSharingAllowed == true
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = ReaderPageFragment.newInstance(pages[position].id)
        }
        // Each row carries its pager index, so a tap sets currentItem directly and then closes the
        // list.
        articleList.adapter = ArticleListAdapter(pages.mapIndexed { position, article ->
            ArticleListItem.ArticleListItemArticle(article.headline, article.section, position)
        }) {
            pager.currentItem = it.position
            articleList.isVisible = false
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Leaving a page ends reading and clears its selection, since the reader is
                // attached to that page's document.
                stopReading()
                Analytics.sendArticleOpen(contextId, issue, pages[position])
            }
        })
        // Jumps without animation to the page that pageOf maps the requested article id to.
        pager.setCurrentItem(viewModel.pageOf(args.articleId), false)
    }

    /**
     * Null until the issue is loaded; after that, the page at the pager's current index.
     */
    private fun currentArticle() = viewModel.issue.value?.let { viewModel.pages()[pager.currentItem] }

    /**
     * Relies on FragmentStateAdapter tagging fragments "f" plus the item id, which by default is
     * the position. Returns null for a page not created yet.
     */
    private fun currentPage() = supportFragmentManager.findFragmentByTag("f" + pager.currentItem) as? ReaderPageFragment

    /**
     * The reader reads the page's document from here on.
     */
    private fun attach(page: ReaderPageFragment) {
        // For the same document the reader keeps its position, so a tap continues within the page.
        if (readerDocument === page.document) return
        readerDocument = page.document
        // Restarts at the document's beginning with the page's highlighter; the callback it is
        // given calls stopReading, which resets the button label.
        reader.reset(page.document.beginningOfDocument(), page.highlighter) { stopReading() }
    }

    private fun readAloud() {
        // With no page fragment created yet, nothing happens. attach must come first so the reader
        // has a document.
        attach(currentPage() ?: return)
        reader.startReading()
        readAloudButton.setText(R.string.reader_stop_reading)
    }

    private fun stopReading() {
        // Callable when idle: only a running reader is stopped, but the selection and the label
        // are always reset.
        if (reader.isReading) reader.stopReading()
        reader.clearSelection()
        readAloudButton.setText(R.string.reader_read_aloud)
    }

    /**
     * A tap on a word: reading goes on from there, or starts there.
     */
    fun onCharacterTapped(page: ReaderPageFragment, fragmentIndex: Int, index: Int) {
        // Attaching first means a tap on another page resets the reader to that page before it
        // moves to the character.
        attach(page)
        reader.goToCharacter(fragmentIndex, index)
    }

    private fun share() {
        // Does nothing until the issue has loaded.
        val article = currentArticle() ?: return
        lifecycleScope.launch {
            // The returned URL is sent as plain text through the system chooser. Any exception
            // from shareLink becomes a toast.
            runCatching { viewModel.shareLink(article) }
                .onSuccess { url ->
                    val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
                    startActivity(Intent.createChooser(share, null))
                }
                .onFailure { Toast.makeText(this@ArticleReaderActivity, R.string.toastmsg_request_failed, Toast.LENGTH_LONG).show() }
        }
    }

    private fun playArticleAudio() {
        val article = currentArticle() ?: return
        lifecycleScope.launch {
            runCatching { viewModel.articleAudio(article) }
                .onSuccess(AudioPlayerViewModel::play)
                .onFailure { Toast.makeText(this@ArticleReaderActivity, R.string.toastmsg_request_failed, Toast.LENGTH_LONG).show() }
        }
    }

    fun toggleBar() {
        findViewById<View>(R.id.reader_bar)!!.run { isVisible = !isVisible }
    }

    override fun showAudioPlayer() = findViewById<AudioPlayerView>(R.id.audio_player)!!.animateAppear()

    override fun hideAudioPlayer() = findViewById<AudioPlayerView>(R.id.audio_player)!!.animateHide()

    override fun finish() {
        // The result is set before super.finish so the caller receives it. ReaderModeDelegate
        // stores a null article id as -1.
        ReaderModeDelegate(this).setActivityResult(currentArticle()?.id)
        super.finish()
    }

    override fun onDestroy() {
        // Stops speech before the views go away.
        stopReading()
        super.onDestroy()
    }

    companion object {
        const val ARG_CONTEXT_ISSUE_ID = "context_issue_id"
        const val ARG_ISSUE_ID = "issue_id"
        const val ARG_ARTICLE_ID = "article_id"
        const val ARG_SUB_ARTICLE_ID = "sub_article_id"
        const val ARG_FROM_START_PAGE = "from_start_page"

        /**
         * A null subArticleId is stored as -1, which initLazyValue reads as "absent".
         */
        @JvmStatic
        fun buildActivityIntent(
            context: Context,
            contextIssueIdentifier: IssueIdentifier,
            issueIdentifier: IssueIdentifier,
            articleId: Int,
            subArticleId: Int?,
            fromStartPage: Boolean,
        ): Intent = Intent(context, ArticleReaderActivity::class.java)
            .putExtra(ARG_CONTEXT_ISSUE_ID, contextIssueIdentifier)
            .putExtra(ARG_ISSUE_ID, issueIdentifier)
            .putExtra(ARG_ARTICLE_ID, articleId)
            .putExtra(ARG_SUB_ARTICLE_ID, subArticleId ?: -1)
            .putExtra(ARG_FROM_START_PAGE, fromStartPage)

        @JvmStatic
        fun initLazyValue(activity: ArticleReaderActivity): Args {
            val intent = activity.intent
            // A sub-article id takes precedence: 12 becomes the articleId, while -1 falls back to
            // ARG_ARTICLE_ID, itself -1 if missing. Both identifiers are required, and the !!
            // throws without them.
            val subArticleId = intent.getIntExtra(ARG_SUB_ARTICLE_ID, -1)
            return Args(
                IntentCompat.getParcelableExtra(intent, ARG_CONTEXT_ISSUE_ID, IssueIdentifier::class.java)!!,
                IntentCompat.getParcelableExtra(intent, ARG_ISSUE_ID, IssueIdentifier::class.java)!!,
                if (subArticleId >= 0) subArticleId else intent.getIntExtra(ARG_ARTICLE_ID, -1),
            )
        }
    }
}
