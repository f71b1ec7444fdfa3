/*
 * Draws one checkbox per row of TitleFilterViewModel's list and rebuilds all of them on every list
 * it emits. Each tap goes back to the view model, which owns the selection. The apply button asks
 * the view model to apply, and its close event both sends the fragment result and dismisses the
 * dialog. The subscriptions last only as long as the view.
 */
package se.synenia.media.reader.screens.archive.titleselectordialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import io.reactivex.rxjava3.disposables.CompositeDisposable
import se.synenia.media.reader.databinding.DialogTitleFilterBinding

/**
 * Lets the user tick the titles the archive shows. On apply the choice is saved and REQUEST_KEY is
 * sent to the fragment that showed the dialog.
 */
class TitleFilterDialog : DialogFragment() {

    private val viewModel: TitleFilterViewModel by viewModels()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogTitleFilterBinding.inflate(inflater, container, false)
        // The configuration is handed over only on first creation; after a recreation the
        // fragment-scoped view model still holds it.
        if (savedInstanceState == null) {
            // getSerializable(String) is deprecated on newer Android versions.
            @Suppress("DEPRECATION")
            viewModel.setConfig(requireArguments().getSerializable(ARG_CONFIG) as TitleFiltersConfiguration)
        }
        disposables.add(viewModel.titleFilter.subscribe { list ->
            binding.titleList.removeAllViews()
            for (filter in list.titleFilters) {
                binding.titleList.addView(CheckBox(requireContext()).apply {
                    text = filter.displayName()
                    isChecked = filter.isSelected
                    isEnabled = filter.isEnabled
                    // Inside apply, isChecked is the box's state after the tap, and the list's
                    // single-selection flag goes along with it.
                    setOnClickListener { viewModel.setFilterTitleState(filter.id(), isChecked, list.isSingleTitleSelection) }
                })
            }
        })
        disposables.add(viewModel.closeEventStream.subscribe {
            setFragmentResult(REQUEST_KEY, Bundle())
            dismiss()
        })
        binding.applyButton.setOnClickListener { viewModel.applyFilters() }
        return binding.root
    }

    override fun onDestroyView() {
        // clear, rather than dispose, keeps the container usable when the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "title_filter"
        /**
         * ArchiveFragment listens for this key and reloads.
         */
        const val REQUEST_KEY = "title_filter_applied"
        private const val ARG_CONFIG = "config"

        @JvmStatic
        fun newInstance(config: TitleFiltersConfiguration) = TitleFilterDialog().apply {
            arguments = bundleOf(ARG_CONFIG to config)
        }
    }
}
