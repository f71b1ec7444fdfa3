/*
 * Builds a two-tab list screen in which one RecyclerView switches between a grid of downloaded
 * issues and a list of favourite titles, according to the tab index kept in MyContentViewModel.
 * The tab listener, the downloaded-issues observer and the favourites collector all end in
 * showTab. showTab swaps adapter and layout manager only when the tab changed, and refreshes the
 * empty message. Both adapters are fields of the fragment, while the binding is rebuilt in each
 * onCreateView. A favourite toggle in the titles list goes through FavoritesViewModel and shows a
 * snackbar when the change fails.
 */
package se.synenia.media.reader.screens.mycontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.synenia.media.reader.R
import se.synenia.media.reader.databinding.FragmentMyContentBinding
import se.synenia.media.reader.screens.mycontent.downloaded.DownloadedViewModel
import se.synenia.media.reader.screens.mycontent.favorites.FavoritesViewModel
import se.synenia.media.reader.screens.titlesoverview.TitlesOverviewItemViewHolder
import se.synenia.media.reader.utils.SnackBarHelper
import se.synenia.media.reader.widget.startpage.CarouselAdapter
import unnamed.SwitchLambda

/**
 * The my content tab: the downloaded issues, in the order MyContentIssueInfoSorter gives, each with
 * its delete control, and the favourite titles; its tabs switch between the two.
 */
class MyContentFragment : Fragment() {

    /**
     * Keeps selectedTab across screen recreation; with nothing stored it returns 0, which showTab
     * reads as the downloaded tab.
     */
    private val viewModel: MyContentViewModel by viewModel()
    private val downloadedViewModel: DownloadedViewModel by viewModel()
    private val favoritesViewModel: FavoritesViewModel by viewModel()
    private val issuesAdapter = CarouselAdapter(ISSUE_HEIGHT_DP)
    /**
     * The first callback ignores item clicks; the second turns a favourite toggle into setFavorite
     * with the title's id.
     */
    private val titlesAdapter = TitlesOverviewItemViewHolder.Adapter({}, { item, favorite -> setFavorite(item.title.id, favorite) })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMyContentBinding.inflate(inflater, container, false)
        // The false argument adds each tab without selecting it, so the saved tab can be selected
        // on its own below.
        listOf(R.string.my_content_downloaded, R.string.my_content_favorites).forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it), false)
        }
        // This runs before the listener is attached, so restoring the saved tab does not write it
        // back; an index with no tab gives null and selects nothing.
        binding.tabLayout.getTabAt(viewModel.selectedTab)?.select()
        // The listener below hands each newly selected tab to this, which is built from the
        // fragment and this binding.
        val tabSelected = SwitchLambda(4, this, binding)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tabSelected(tab)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        // Each new list is sorted by download date on a mutable copy before the adapter gets it;
        // showTab then refreshes the message even if the favourites tab is showing.
        downloadedViewModel.issues().observe(viewLifecycleOwner) { issues ->
            issuesAdapter.setIssues(MyContentIssueInfoSorter.sortIssuesOnDownloadDate(issues.toMutableList()))
            showTab(binding)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels
            // it when the view stops, so favourites are collected afresh after returning to the
            // screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                favoritesViewModel.favorites.collect { titlesAdapter.setItems(it); showTab(binding) }
            }
        }
        // Attaches an adapter at once, so the list is set up before any data arrives.
        showTab(binding)
        return binding.root
    }

    private fun showTab(binding: FragmentMyContentBinding) {
        val downloaded = viewModel.selectedTab == DOWNLOADED_TAB
        val adapter = if (downloaded) issuesAdapter else titlesAdapter
        // A reference comparison, so data updates that call this again keep the current layout
        // manager and adapter; they are replaced only on a tab change.
        if (binding.recyclerView.adapter !== adapter) {
            binding.recyclerView.layoutManager =
                if (downloaded) GridLayoutManager(requireContext(), SPAN_COUNT) else LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = adapter
        }
        binding.messageText.text = if (downloaded) downloadedViewModel.message else getString(R.string.my_content_no_favorites)
        // The message shows only while the chosen adapter is empty, e.g. no downloads on the
        // downloaded tab.
        binding.messageText.isVisible = adapter.itemCount == 0
    }

    private fun setFavorite(titleId: Int, favorite: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // false means the backend call threw, so the favourites stay as they were and only the
            // snackbar reports it; the launch is tied to the view and is cancelled with it.
            if (!favoritesViewModel.setFavorite(titleId, favorite)) SnackBarHelper.showSnackBar(getString(R.string.favorite_change_failed))
        }
    }

    companion object {
        private const val DOWNLOADED_TAB = 0
        private const val ISSUE_HEIGHT_DP = 200
        private const val SPAN_COUNT = 2

        @JvmStatic
        fun onTabSelected(fragment: MyContentFragment, binding: FragmentMyContentBinding, tab: TabLayout.Tab) {
            // Stores the position so the tab survives recreation, then shows that tab's list.
            fragment.viewModel.selectedTab = tab.position
            fragment.showTab(binding)
        }
    }
}
