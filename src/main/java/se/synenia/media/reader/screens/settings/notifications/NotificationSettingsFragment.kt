/*
 * Shows the Compose notification settings screen inside a fragment and lets the host close it with
 * back. Setting callback turns onBackPressedCallback on or off, so back is intercepted only while
 * a callback exists. The Compose root takes its top padding from the system bar insets, follows
 * the theme from ThemeViewModel, tints the status bar and passes the initial-view argument to the
 * screen as withTopBarInverted.
 */
package se.synenia.media.reader.screens.settings.notifications

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import se.synenia.media.reader.R
import se.synenia.media.reader.config.matchingStatusBarColor
import se.synenia.media.reader.databinding.FragmentNotificationSettingsBinding
import se.synenia.media.reader.ui.ThemeViewModel
import se.synenia.media.reader.ui.theme.PrenlyTheme
import se.synenia.media.reader.ui.theme.UpdateStatusBarColor
import kotlin.properties.Delegates

class NotificationSettingsFragment : Fragment(R.layout.fragment_notification_settings) {

    private var viewBinding: FragmentNotificationSettingsBinding? = null

    var callback: Callback? by Delegates.observable<Callback?>(null) { _, _, newValue ->
        onBackPressedCallback.isEnabled = newValue != null
    }

    fun interface Callback {
        fun onClose()
    }

    /**
     * This is initialized after callback, so it starts disabled because callback begins as null.
     * From then on the observable keeps isEnabled in step with callback.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(callback != null) {
        override fun handleOnBackPressed() {
            callback?.onClose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as lifecycle owner, the dispatcher consults the callback only while
        // the fragment is started and removes it on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing callback also disables the back callback through the observer and drops the
        // reference to the host.
        callback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is released together
        // with the view.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentNotificationSettingsBinding.bind(view).also { viewBinding = it }

        binding.root.apply {
            // Push the content below the system bars, relative to where the view sits in the window
            doOnAttach {
                // Insets exist only once the view is attached, which is why this runs in
                // doOnAttach. Example: with a 63 px status bar and the root at y=0, the top
                // padding becomes 63. With the root already at y=63, it becomes 0.
                ViewCompat.getRootWindowInsets(this)?.let { insets ->
                    val topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
                    val location = IntArray(2)
                    binding.root.getLocationInWindow(location)
                    val topPx = topInset - location[1]
                    setPadding(paddingLeft, topPx, paddingRight, paddingBottom)
                }
            }

            // The composition is disposed when the root leaves the window, such as when the
            // fragment's view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            setContent {
                KoinAndroidContext {
                    val context = LocalContext.current
                    // collectAsState recomposes the tree whenever the view model publishes a new
                    // theme config.
                    val themeConfig by koinViewModel<ThemeViewModel>().themeConfig.collectAsState()

                    // Keyed on topBarColors, so the status bar color is recomputed only when those
                    // colors change.
                    val statusBarColor = remember(themeConfig.topBarColors) {
                        themeConfig.topBarColors.matchingStatusBarColor(context)
                    }
                    UpdateStatusBarColor(statusBarColor)
                    PrenlyTheme(config = themeConfig) {
                        NotificationSettingsScreen(withTopBarInverted = remember { isInitialView })
                    }
                }
            }
        }
    }

    companion object {

        private const val ARG_INITIAL_VIEW = "inital_view"

        @JvmStatic
        @JvmOverloads
        fun newInstance(initialView: Boolean = false) = NotificationSettingsFragment().apply {
            arguments = bundleOf(ARG_INITIAL_VIEW to initialView)
        }

        /**
         * requireArguments throws when arguments are null, so instances must be created through
         * newInstance.
         */
        private val NotificationSettingsFragment.isInitialView: Boolean
            get() = requireArguments().getBoolean(ARG_INITIAL_VIEW, false)
    }
}
