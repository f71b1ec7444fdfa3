/*
 * Shows one or two ReplicaPageViews inside a zoomable view. newInstance stores the publication,
 * the pages as JSON and the scroll side in the arguments. onViewCreated fills the first and second
 * page views from the first two pages, hides a view that has no page, registers a download
 * listener for each shown page and scrolls right when asked. onDestroyView unregisters those
 * listeners and drops the binding, so the public methods do nothing while the fragment has no
 * view.
 */
package se.synenia.media.reader.replica.screens

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import se.synenia.media.reader.R
import se.synenia.media.reader.databinding.FragmentReplicaSpreadBinding
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService
import se.synenia.media.reader.touch_dispatcher.ReplicaLayout
import se.synenia.media.reader.touch_dispatcher.TouchEventDispatcher
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.Media
import se.synenia.prenly.domain.model.ReplicaPage

/**
 * One page or spread of the replica pager. A page whose PDF is not fetched yet is drawn once it
 * is.
 */
class ReplicaSpreadFragment : Fragment(R.layout.fragment_replica_spread) {

    enum class ScrollPos { LEFT, RIGHT }

    interface Callback {
        fun getReplicaLayout(): ReplicaLayout
        fun getTouchEventDispatcher(): TouchEventDispatcher
        fun getViewPager(): ViewPager2
        fun onArticleClick(issueId: IssueIdentifier, articleId: Int, subArticleId: Int?)
    }

    /**
     * Null until setCallback is called; article taps before that are dropped.
     */
    private var callback: Callback? = null
    private var binding: FragmentReplicaSpreadBinding? = null
    /**
     * Kept so that the same listener objects can be removed from the download service in
     * onDestroyView.
     */
    private val downloadListeners = mutableListOf<ReplicaSpreadDownloadListener>()

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val publicationId = args.getParcelable<IssueIdentifier>(ARG_PUBLICATION_ID)!!
        val pages = Json.decodeFromString(ListSerializer(ReplicaPage.serializer()), args.getString(ARG_PAGES)!!)
        val binding = FragmentReplicaSpreadBinding.bind(view).also { binding = it }
        // mode is 0 for the first page view and 1 for the second; it indexes pages and is handed
        // to the listener together with the binding.
        listOf(binding.firstPage, binding.secondPage).forEachIndexed { mode, pageView ->
            val page = pages.getOrNull(mode)
            // With a single page the second view stays hidden; pages past the second are never
            // shown.
            pageView.isVisible = page != null
            if (page != null) {
                // A page view reports only an article id, so no sub-article id is passed from
                // here.
                pageView.onArticleClick = { callback?.onArticleClick(publicationId, it, null) }
                pageView.showPage(publicationId, page)
                // Registered only for a shown page; each registration is undone in onDestroyView.
                downloadListeners += ReplicaSpreadDownloadListener(binding, mode).also(IssueDownloadService::addMediaDownloadedListener)
            }
        }
        // Only RIGHT scrolls at once; LEFT leaves the zoom view at its starting position.
        if (args.getString(ARG_SCROLL_POS) == ScrollPos.RIGHT.name) scrollToRight()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every listener onViewCreated added, so finished downloads no longer reach views
        // that are gone.
        downloadListeners.forEach(IssueDownloadService::removeMediaDownloadedListener)
        downloadListeners.clear()
        binding = null
    }

    fun invalidatePageViews() {
        binding?.firstPage?.invalidate()
        binding?.secondPage?.invalidate()
    }

    fun scrollToLeft() {
        binding?.zoomView?.scrollTo(0, 0)
    }

    fun scrollToRight() {
        // Scrolls to twice the child's width minus the zoom view's width, never below 0. For
        // example, a 500-wide child in a 600-wide view scrolls to 400.
        binding?.zoomView?.let { it.scrollTo(maxOf(0, it.getChildAt(0).width * 2 - it.width), 0) }
    }

    companion object {
        private const val ARG_PUBLICATION_ID = "publication_id"
        private const val ARG_PAGES = "pages"
        private const val ARG_SCROLL_POS = "scroll_pos"

        fun newInstance(publicationId: IssueIdentifier, pages: List<ReplicaPage>, scrollPos: ScrollPos) =
            ReplicaSpreadFragment().apply {
                arguments = bundleOf(
                    ARG_PUBLICATION_ID to publicationId,
                    ARG_PAGES to Json.encodeToString(ListSerializer(ReplicaPage.serializer()), pages),
                    ARG_SCROLL_POS to scrollPos.name,
                )
            }

        /**
         * Hands a finished download to the first page view, which re-renders only if it is that
         * view's own PDF and nothing has been rendered yet.
         */
        @JvmStatic
        fun handleFirstMediaDownloaded(binding: FragmentReplicaSpreadBinding, media: Media) =
            binding.firstPage.onMediaDownloaded(media)

        @JvmStatic
        fun handleSecondMediaDownloaded(binding: FragmentReplicaSpreadBinding, media: Media) =
            binding.secondPage.onMediaDownloaded(media)
    }
}
