/*
 * Shows either the titles list or one title's page in the same header and RecyclerView, switching
 * the list's layout manager and adapter. openTitleId records which one is showing, so a recreated
 * view returns to the same page, and the page can be requested before the view exists. Only one
 * collector job runs at a time, tied to the view's lifecycle, feeding whichever adapter is
 * showing.
 */
package se.synenia.media.reader.screens.titlesoverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.resolveViewModel
import se.synenia.media.reader.R
import se.synenia.media.reader.reporting.Analytics
import se.synenia.media.reader.screens.mycontent.favorites.FavoritesViewModel
import se.synenia.media.reader.screens.startpage.ReselectableTab
import se.synenia.media.reader.screens.titlepage.TitlePageViewModel
import se.synenia.media.reader.ui.view.FavoriteToggle
import se.synenia.media.reader.utils.SnackBarHelper
import se.synenia.media.reader.widget.startpage.CarouselAdapter

/**
 * The titles tab: the titles with their favourite toggles. A tapped title, or one opened by
 * launchOpenTitle, shows its page instead (its name, its toggle and its latest issues) until the
 * tab is selected again.
 */
class TitlesOverviewFragment : Fragment(), ReselectableTab {

    private val favoritesViewModel: FavoritesViewModel by viewModel()
    /**
     * A tapped row opens that title's page; a toggled favourite goes through setFavorite.
     */
    private val titlesAdapter = TitlesOverviewItemViewHolder.Adapter({ launchOpenTitle(it.title.id) }, { item, favorite -> setFavorite(item.title.id, favorite) })
    private val issuesAdapter = CarouselAdapter(ISSUE_HEIGHT_DP)
    private var header: ComposeView? = null
    private var list: RecyclerView? = null
    /**
     * The current collector, cancelled before a new one starts, so two flows never feed the list
     * at once.
     */
    private var collecting: Job? = null
    /**
     * Outlives the view, so the choice survives view recreation; null means the overview.
     */
    private var openTitleId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.sendTitlesOverviewOpen()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val header = ComposeView(inflater.context).also { header = it }
        val list = RecyclerView(inflater.context).also { list = it }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            // Zero height with weight 1 gives the list all space left below the header.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restores the title page if one was open, else shows the overview.
        openTitleId?.let(::showTitlePage) ?: showOverview()
    }

    override fun onDestroyView() {
        header = null
        list = null
        super.onDestroyView()
    }

    override fun onReselected() {
        // Does nothing without a view; the next onViewCreated then shows whatever openTitleId
        // names.
        if (view != null) showOverview()
    }

    fun launchOpenTitle(titleId: Int) {
        openTitleId = titleId
        // Before the view exists, only the id is stored, and onViewCreated opens the page later.
        if (view != null) showTitlePage(titleId)
    }

    private fun showOverview() {
        openTitleId = null
        header?.isVisible = false
        list?.layoutManager = LinearLayoutManager(requireContext())
        list?.adapter = titlesAdapter
        // The titles list is kept up to date from the favourites ViewModel while the overview
        // shows.
        collect { favoritesViewModel.titles.collect(titlesAdapter::setItems) }
    }

    private fun showTitlePage(titleId: Int) {
        // Keyed "title_" plus the id, so each title gets its own ViewModel in this fragment's
        // store, reused when the title is opened again; the id is passed as the constructor
        // parameter.
        val viewModel = resolveViewModel(TitlePageViewModel::class, viewModelStore, "title_$titleId", defaultViewModelCreationExtras,
            null, getKoinScope()) { parametersOf(titleId) }
        header?.isVisible = true
        header?.setContent {
            // Shows false until the favourite flow first emits.
            val favorite by viewModel.isFavorite.collectAsState(false)
            Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(viewModel.title?.name.orEmpty(), Modifier.weight(1f))
                FavoriteToggle(favorite, { setFavorite(titleId, it) })
            }
        }
        // Two columns of issue covers, each cover ISSUE_HEIGHT_DP (200 dp) tall.
        list?.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
        list?.adapter = issuesAdapter
        collect { viewModel.issues.collect(issuesAdapter::setIssues) }
    }

    private fun collect(block: suspend () -> Unit) {
        collecting?.cancel()
        // Runs on the view lifecycle scope, so it stops when the view is destroyed.
        collecting = viewLifecycleOwner.lifecycleScope.launch { block() }
    }

    private fun setFavorite(titleId: Int, favorite: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A change the favourites ViewModel reports as failed shows a snack bar; the toggle
            // then follows the favourite flow.
            if (!favoritesViewModel.setFavorite(titleId, favorite)) SnackBarHelper.showSnackBar(getString(R.string.favorite_change_failed))
        }
    }

    private companion object {
        const val ISSUE_HEIGHT_DP = 200
        const val SPAN_COUNT = 2
    }
}
