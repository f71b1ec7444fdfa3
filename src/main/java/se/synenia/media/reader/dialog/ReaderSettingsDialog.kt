/*
 * Shows the article reader's text size in a dialog and lets the user change it by STEP per click.
 * Each click writes the new size to the view model and posts a refresh on the root view.
 * applyTextSettings reads the size back, updates the label and enables each button only while the
 * size is strictly inside the view model's limits.
 */
package se.synenia.media.reader.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import se.synenia.media.reader.R
import se.synenia.media.reader.databinding.DialogReaderTextSettingsBinding
import se.synenia.media.reader.screens.articlereader.ArticleReaderViewModel
import unnamed.DispatchRunnable

/**
 * Makes the article reader's text smaller or larger.
 */
class ReaderSettingsDialog(context: Context, private val viewModel: ArticleReaderViewModel) : AppCompatDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.reader_text_settings)
        val binding = DialogReaderTextSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.textSmallerButton.setOnClickListener { changeTextSize(binding, -STEP) }
        binding.textLargerButton.setOnClickListener { changeTextSize(binding, STEP) }
        // Runs once after inflation so the label and buttons match the current size before any
        // click.
        applyTextSettings(this, binding)
    }

    private fun changeTextSize(binding: DialogReaderTextSettingsBinding, change: Float) {
        // Fails if textSize has no value yet; from 16, one smaller click requests 14.
        viewModel.setTextSize(viewModel.textSize.value!! + change)
        // The runnable is queued on the view's thread rather than run inside the click.
        binding.root.post(DispatchRunnable(3, this, binding))
    }

    companion object {
        private const val STEP = 2f

        /**
         * Shows the text size, and whether it can go smaller or larger.
         */
        @JvmStatic
        fun applyTextSettings(dialog: ReaderSettingsDialog, binding: DialogReaderTextSettingsBinding) {
            val size = dialog.viewModel.textSize.value!!
            // toInt truncates, so 15.5 would show as 15.
            binding.textSizeLabel.text = dialog.context.getString(R.string.reader_text_size, size.toInt())
            // At exactly MIN_TEXT_SIZE the smaller button is disabled, so one more step down
            // cannot be clicked.
            binding.textSmallerButton.isEnabled = size > ArticleReaderViewModel.MIN_TEXT_SIZE
            binding.textLargerButton.isEnabled = size < ArticleReaderViewModel.MAX_TEXT_SIZE
        }
    }
}
