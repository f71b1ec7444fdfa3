/*
 * Hosts the home tab as a StartPageView under a centred progress bar, both held only while the
 * view exists. It observes the HomePageViewModel's loading flag and page data for the view's
 * lifetime, passes instance state on to the StartPageView, and on reselection scrolls to the top
 * and refreshes.
 */
package se.synenia.media.reader.screens.startpage

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.synenia.media.reader.widget.startpage.StartPageView

/**
 * The home tab: the parts of the start page. Selecting the tab again scrolls to the top and
 * fetches the page anew.
 */
class StartPageFragment : Fragment(), ReselectableTab {
    private val viewModel: HomePageViewModel by viewModel()
    private var startPageView: StartPageView? = null
    private var progress: ProgressBar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val startPageView = StartPageView(context).also { startPageView = it }
        val progress = ProgressBar(context).also { progress = it }
        return FrameLayout(context).apply {
            addView(startPageView)
            // WRAP_CONTENT with Gravity.CENTER keeps the spinner small and centred over the page.
            addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.isLoading().observe(viewLifecycleOwner) { showProgress(this, it) }
        // The savedInstanceState given at view creation is passed with every later emission too,
        // including pages set after a refresh; null data is skipped.
        viewModel.startPageData().observe(viewLifecycleOwner) { data ->
            data?.let { startPageView?.setStartPageData(it, savedInstanceState) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        startPageView?.onSaveInstanceState(outState)
    }

    /**
     * The view's components are torn down and both references cleared before the view goes, so
     * late callbacks find null and do nothing.
     */
    override fun onDestroyView() {
        startPageView?.destroyComponents()
        startPageView = null
        progress = null
        super.onDestroyView()
    }

    override fun onReselected() {
        startPageView?.smoothScrollTo(0, 0)
        viewModel.refresh()
    }

    companion object {
        @JvmStatic
        fun showProgress(fragment: StartPageFragment, loading: Boolean): Any {
            fragment.progress?.isVisible = loading
            return Unit
        }
    }
}
