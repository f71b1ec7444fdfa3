/*
 * Builds the view of one article for the article reader from the issue that
 * ArticleReaderActivity's view model holds. onCreateView reads block names from the article's
 * schema file on disk, creates a document fragment for each known block and one for each child
 * article, and keeps the non-empty texts as the page's Document and tap targets. onViewCreated
 * then follows the reader's text size and starts fetching the article's images, which go to the
 * image containers as they arrive.
 */
package se.synenia.media.reader.screens.articlereader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import se.synenia.media.reader.activity.ArticleReaderActivity
import se.synenia.media.reader.event.MediaFetchedEvent
import se.synenia.media.reader.job.DownloadArticleMediaJob
import se.synenia.media.reader.model.articlereader.DocumentFragment
import se.synenia.media.reader.model.articlereader.FragmentFactory
import se.synenia.media.reader.model.articlereader.FragmentMediaContainer
import se.synenia.media.reader.model.articlereader.FragmentText
import se.synenia.media.reader.model.articlereader.OnTextViewCallback
import se.synenia.media.reader.reader.BaseTextSelectCallback
import se.synenia.media.reader.reader.Document
import se.synenia.media.reader.thread.Dispatch
import se.synenia.media.reader.thread.EventBus
import se.synenia.media.reader.utils.StorageUtils
import unnamed.MultiplexAdapter
import se.synenia.media.reader.widget.ReaderPageLayout
import se.synenia.prenly.domain.model.Article
import se.synenia.prenly.domain.model.Media
import unnamed.DelegatingSupplier

/**
 * One article of the article reader: the blocks its document schema names, in order (headline,
 * text, images), then its child articles set apart. Its texts make the document read aloud.
 */
class ReaderPageFragment : Fragment() {

    private val article: Article by lazy(DelegatingSupplier(this, 24) as () -> Article)
    /**
     * Works only inside ArticleReaderActivity; any other host fails the cast.
     */
    private val readerActivity get() = requireActivity() as ArticleReaderActivity
    private var fragments = emptyList<DocumentFragment>()
    /**
     * The fragments whose text view has text, in page order; positions in this list are what taps
     * and the Document refer to.
     */
    private var textFragments = emptyList<DocumentFragment>()

    /**
     * Empty until onCreateView runs, then rebuilt with each new view.
     */
    var document = Document()
        private set

    /**
     * Highlights the sentence read while the page is in front.
     */
    val highlighter = object : BaseTextSelectCallback() {
        override fun isEnabled() = isResumed
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The issue must already be loaded, or the assertion throws.
        val issue = readerActivity.viewModel.issue.value!!
        val page = ReaderPageLayout(inflater.context)
        val schemaId = article.documentSchema.orEmpty()
        val shown = mutableListOf<Pair<DocumentFragment, Article>>()
        // sequence is the block's index in the schema and counts skipped blocks too; with blocks
        // headline, quote, text, the text gets 2.
        blocksOf(schemaId).forEachIndexed { sequence, block ->
            when (block) {
                FragmentText.HEADLINE, FragmentText.TEXT -> FragmentText(schemaId, sequence, page, block)
                IMAGE -> FragmentMediaContainer(schemaId, sequence, page, issue.identifier)
                else -> null
            }?.let { shown += it to article }
        }
        // Child articles follow the article's own blocks and are numbered on from the count shown
        // so far; with three blocks shown, the first child gets 3.
        issue.getArticleChildrenMap()[article.id].orEmpty().forEach { child ->
            shown += quoteFactory.create(child.documentSchema.orEmpty(), shown.size, page) to child
        }
        shown.forEach { (fragment, content) -> fragment.show(content, textCallback) }
        fragments = shown.map { it.first }
        // Checked after show has filled each fragment; blocks left without text are neither read
        // aloud nor tappable.
        textFragments = fragments.filter { !it.textView?.text.isNullOrEmpty() }
        textFragments.forEachIndexed { index, fragment ->
            fragment.textView!!.onCharacterTapped = { readerActivity.onCharacterTapped(this, index, it) }
        }
        document = Document(textFragments)
        return ScrollView(inflater.context).apply { addView(page) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view's lifecycle, so the stored size applies at once and each later
        // change reaches every text view.
        readerActivity.viewModel.textSize.observe(viewLifecycleOwner) { size -> textFragments.forEach { it.textView!!.applyTextSize(size) } }
        // Registered here and unregistered in onDestroyView, which ties the subscription to the
        // view's life.
        EventBus.getDefault().register(this)
        if (article.images.isEmpty()) return
        // Each fetched image is shown as it arrives; completion and failure change nothing on the
        // page.
        Dispatch.async.bg(object : DownloadArticleMediaJob(readerActivity.viewModel.issue.value!!.identifier, article.id.toString(), article.images, false) {
            override fun onMediaFetched(media: Media, alreadyCached: Boolean) = showMedia(media)
            override fun onDone() = Unit
            override fun onFailed(throwable: Throwable) = Unit
        })
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Images reported through the event bus are offered to the image containers too, not only
     * those from this page's own job.
     */
    fun onEventMainThread(event: MediaFetchedEvent) = showMedia(event.media)

    private fun showMedia(media: Media) = fragments.filterIsInstance<FragmentMediaContainer>().forEach { it.showMedia(media) }

    companion object {
        private const val ARG_ARTICLE_ID = "article_id"
        private const val IMAGE = "image"
        private val textCallback: OnTextViewCallback = MultiplexAdapter(4)
        private val quoteFactory: FragmentFactory = MultiplexAdapter(5)

        /**
         * The article id travels in the arguments so that a recreated fragment can find its
         * article again.
         */
        fun newInstance(articleId: Int) = ReaderPageFragment().apply { arguments = bundleOf(ARG_ARTICLE_ID to articleId) }

        @JvmStatic
        fun initLazyValue(fragment: ReaderPageFragment): Article {
            val articleId = fragment.requireArguments().getInt(ARG_ARTICLE_ID)
            // first throws if the issue has no article with that id.
            return fragment.readerActivity.viewModel.issue.value!!.articles.first { it.id == articleId }
        }

        /**
         * The blocks of the document schema on disk; headline and text without one.
         */
        private fun blocksOf(schemaId: String): List<String> = File(StorageUtils.getSchemaPath(schemaId)).takeIf { it.exists() }
            ?.let { file -> Json.parseToJsonElement(file.readText()).jsonObject["blocks"]?.jsonArray?.map { it.jsonPrimitive.content } }
            ?: listOf(FragmentText.HEADLINE, FragmentText.TEXT)
    }
}
