/*
 * Shows one switch for each title the view model offers and keeps the switches in step with its
 * state. While the activity is started, it collects the state into the switches and shows a
 * snackbar for each save failure. Toggling a switch calls setEnabled on the view model.
 */
package se.synenia.media.reader.screens.settings.automaticdownload

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Switch
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.synenia.media.reader.R
import se.synenia.media.reader.utils.SnackBarHelper
import unnamed.DelegatingSupplier

/**
 * One switch for each title offered for automatic downloads.
 */
class AutomaticDownloadsActivity : AppCompatActivity() {

    private val viewModel: AutomaticDownloadsViewModel by viewModel()
    private val switches by lazy(DelegatingSupplier(this, 7) as () -> LinearLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.settings_automatic_downloads)
        setContentView(switches)
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, and the latest state is
            // applied again then.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A StateFlow's collect never returns, so it needs its own coroutine or saveFailed
                // would never be collected.
                launch { viewModel.state.collect(::showState) }
                viewModel.saveFailed.collect {
                    SnackBarHelper.showSnackBar(getString(R.string.notification_settings_save_automatic_downloads_error_msg))
                }
            }
        }
    }

    /**
     * Switches are matched to titles by index, so the container must hold a Switch at each index
     * of titles, in the same order.
     */
    private fun showState(state: Map<Int, Boolean>) {
        viewModel.titles.forEachIndexed { index, title ->
            (switches.getChildAt(index) as Switch).apply {
                // The listener is removed first so that setting isChecked from the state does not
                // call setEnabled and save the value again.
                setOnCheckedChangeListener(null)
                // A title missing from the state shows as off.
                isChecked = state[title.id] == true
                setOnCheckedChangeListener { _, checked -> viewModel.setEnabled(title.id, checked) }
            }
        }
    }

    companion object {
        fun buildIntent(context: Context) = Intent(context, AutomaticDownloadsActivity::class.java)

        @JvmStatic
        fun initLazyValue(activity: AutomaticDownloadsActivity) = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            // Adds one switch per title in the order of titles, which is the order showState
            // relies on.
            activity.viewModel.titles.forEach { addView(Switch(activity).apply { text = it.name }) }
        }
    }
}
