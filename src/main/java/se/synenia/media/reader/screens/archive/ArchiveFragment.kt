/*
 * Builds the archive screen on top of ArchiveViewModel. Each input (search text, date range,
 * applied title filter) goes to the view model, and each state it publishes redraws the list, the
 * date button, the message and the login button. The grid asks for the next page whenever its last
 * row is visible. The fragment is also the adapter's ItemClickListener and turns taps into reader
 * or replica activities.
 */
package se.synenia.media.reader.screens.archive

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.joda.time.LocalDate
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.ArticleReaderActivity
import se.synenia.media.reader.databinding.FragmentArchiveBinding
import se.synenia.media.reader.replica.ReplicaSearchBoxes
import se.synenia.media.reader.replica.screens.ReplicaActivity
import se.synenia.media.reader.screens.adapter.PublicationPreviewAdapter
import se.synenia.media.reader.screens.adapter.items.SearchArticleItem
import se.synenia.media.reader.screens.adapter.items.SearchIssueItem
import se.synenia.media.reader.screens.adapter.items.SearchReplicaItem
import se.synenia.media.reader.screens.adapter.viewholder.listeners.ItemClickListener
import se.synenia.media.reader.screens.archive.titleselectordialog.TitleFilterDialog
import se.synenia.media.reader.screens.archive.titleselectordialog.TitleFiltersConfiguration

/**
 * The archive tab: a search field, the date range, the title filter, and the list of search hits
 * or issues, which loads its next page when its end is shown. A hit opens the reader at its
 * article or page.
 */
class ArchiveFragment : Fragment(), ItemClickListener {

    /**
     * Implemented by the activity that shows the archive.
     */
    interface ArchiveFragmentListener {
        fun onOpenLoginPageButtonClicked()
    }

    private val viewModel: ArchiveViewModel by viewModel()
    private val adapter = PublicationPreviewAdapter(this)
    private var listener: ArchiveFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the activity does not implement the interface; the login button then does
        // nothing.
        listener = context as? ArchiveFragmentListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentArchiveBinding.inflate(inflater, container, false)
        val layoutManager = GridLayoutManager(requireContext(), PublicationPreviewAdapter.SPAN_COUNT)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = PublicationPreviewAdapter.spanSizeAt(adapter, position)
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Also called after each layout, so a first page that does not fill the screen is followed
        // by the next.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With an empty list the last visible position is -1 and itemCount - 1 is also -1,
                // so the check passes; loadNextPage's own guards stop loads that are running or
                // finished.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) viewModel.loadNextPage()
            }
        })
        // Runs on every edit. search ignores text whose trimmed form equals the current query, so
        // typing a trailing space causes no reload.
        binding.searchField.doAfterTextChanged { viewModel.search(it.toString()) }
        binding.dateButton.setOnClickListener {
            // Picks the start date, then the end date in a second dialog that opens at the start
            // date; the range is set only after both. The picker counts months from 0 and
            // LocalDate counts them from 1, so March is 2 to the dialog and 3 to LocalDate.
            pickDate(R.string.archive_date_from, viewModel.fromDate ?: LocalDate.now()) { from ->
                pickDate(R.string.archive_date_to, from) { to -> viewModel.setDateRange(from, to) }
            }
        }
        binding.filterButton.setOnClickListener {
            // While searching, the dialog enables only searchable titles, which matches the filter
            // reload applies; several titles may be selected.
            TitleFilterDialog.newInstance(TitleFiltersConfiguration(viewModel.isSearching, false))
                .show(childFragmentManager, TitleFilterDialog.TAG)
        }
        binding.loginButton.setOnClickListener { listener?.onOpenLoginPageButtonClicked() }
        // The dialog sends REQUEST_KEY after the choice is saved, and reload reads the saved
        // filter again.
        childFragmentManager.setFragmentResultListener(TitleFilterDialog.REQUEST_KEY, viewLifecycleOwner) { _, _ -> viewModel.reload() }
        // Each state carries the whole list loaded so far, not only the newest page, together with
        // its message and login flag.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            adapter.setItems(state.items)
            // Shows "from – to" once a start date is set, otherwise the all-dates label.
            binding.dateButton.text = viewModel.fromDate?.let { "$it – ${viewModel.toDate}" } ?: getString(R.string.archive_all_dates)
            binding.messageText.text = state.message
            binding.messageText.isVisible = state.message != null
            binding.loginButton.isVisible = state.loginRequired
        }
        return binding.root
    }

    /**
     * Asks for a date with Android's date picker, starting at the given one; its neutral button
     * brings back all dates instead.
     */
    private fun pickDate(@StringRes title: Int, start: LocalDate, picked: (LocalDate) -> Unit) =
        DatePickerDialog(requireContext(), { _, year, month, day -> picked(LocalDate(year, month + 1, day)) },
            start.year, start.monthOfYear - 1, start.dayOfMonth).apply {
            setTitle(title)
            // Pressing it in either the start or the end dialog clears the whole range and
            // reloads.
            setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.archive_all_dates)) { _, _ -> viewModel.setDateRange(null, null) }
        }.show()

    override fun onArticleClicked(item: SearchArticleItem) {
        val article = item.item
        startActivity(ArticleReaderActivity.buildActivityIntent(requireContext(), article.issueIdentifier,
            article.issueIdentifier, article.articleId, null, false))
    }

    override fun onReplicaClicked(item: SearchReplicaItem) {
        val hit = item.item
        // The same page number opens the replica and goes into the search boxes, so the hit boxes
        // are tied to the page that opens.
        val pageNumber = hit.replica.pageNo
        startActivity(ReplicaActivity.startActivityIntent(requireContext(), hit.issueIdentifier, hit.issueIdentifier,
            hit.replica.spreadId.toLong(), pageNumber, ReplicaSearchBoxes(pageNumber, hit.hitBoxes)))
    }

    override fun onIssueClicked(item: SearchIssueItem) {
        // An issue opens with no page or hit given.
        startActivity(ReplicaActivity.startActivityIntent(requireContext(), item.item.issueIdentifier))
    }

    companion object {
        @JvmStatic
        fun newInstance(): ArchiveFragment = ArchiveFragment()
    }
}
