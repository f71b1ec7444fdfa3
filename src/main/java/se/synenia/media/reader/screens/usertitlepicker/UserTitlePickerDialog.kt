/*
 * Builds the picker screen in code: a heading above a list of titles fed from
 * UserTitlePickerViewModel. A tap first stores the title through the view model, then tells the
 * listener set by setOnTitleSelectedListener, with RESULT_OK and a message naming the title.
 */
package se.synenia.media.reader.screens.usertitlepicker

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.synenia.media.reader.R
import se.synenia.media.reader.screens.usertitlepicker.adapter.TitleAdapter

/**
 * Lets the user choose their title; the choice is kept and the listener told.
 */
class UserTitlePickerDialog : Fragment() {
    private val viewModel: UserTitlePickerViewModel by viewModel()
    /**
     * Optional; without a listener a tap still stores the choice.
     */
    private var onTitleSelectedListener: OnTitleSelectedListener? = null

    fun setOnTitleSelectedListener(listener: OnTitleSelectedListener) {
        onTitleSelectedListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val adapter = TitleAdapter { title ->
            viewModel.selectTitle(title)
            onTitleSelectedListener?.onTitleSelected(Activity.RESULT_OK, getString(R.string.title_picker_selected, title.name))
        }
        // Observed with the view's lifecycle, so observation ends with the view, and a recreated
        // view receives the latest list again at once.
        viewModel.titles().observe(viewLifecycleOwner, adapter::setTitles)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.color.white)
            // A clickable root consumes touches, so taps on its empty parts do not reach views
            // beneath the fragment.
            isClickable = true
            addView(TextView(context).apply {
                setText(R.string.title_picker_heading)
                setTextAppearance(android.R.style.TextAppearance_Large)
                // Padding is in pixels, not dp.
                setPadding(48, 48, 48, 24)
            })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            })
        }
    }

    fun interface OnTitleSelectedListener {
        fun onTitleSelected(resultCode: Int, text: String)
    }
}
