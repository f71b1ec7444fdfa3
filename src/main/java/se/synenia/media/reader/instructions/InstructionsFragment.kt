/*
 * Shows the instructions screen in a Compose view inside the fragment's layout, wrapped in a Koin
 * context and the app theme. When the screen's callback fires, the fragment asks the hosting
 * activity to begin removing it. On view creation the fragment binds the layout and pads the
 * compose view's top so its content starts below the top window insets. That padding is applied at
 * once if the view is already laid out, or else on its first layout change. The content is set
 * after that.
 */
package se.synenia.media.reader.instructions

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.koin.androidx.compose.KoinAndroidContext
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.StartPageActivity
import se.synenia.media.reader.databinding.FragmentInstructionsBinding
import se.synenia.media.reader.ui.theme.PrenlyTheme
import unnamed.CompositionStrategies
import unnamed.WindowInsetsAccess
import org.koin.androidx.viewmodel.ext.android.getViewModel

class InstructionsFragment : Fragment(R.layout.fragment_instructions) {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var viewBinding: FragmentInstructionsBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bind = FragmentInstructionsBinding.bind(view)
        viewBinding = bind
        val composeView = bind.composeView
        // Pad the content so it starts below the top window insets, once the view is laid out.
        if (!composeView.isLaidOut || composeView.isLayoutRequested()) composeView.addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    // Removed before anything else so the padding is applied once, not on every
                    // later layout pass.
                    v.removeOnLayoutChangeListener(this)
                    // If the view has no root window insets, the padding is left as it was.
                    WindowInsetsAccess.rootWindowInsets(composeView)
                        ?.let { insets ->
                            val insetTop = insets.impl.getInsets(519).top
                            val locationInScreen = IntArray(2)
                            bind.root.getLocationInWindow(locationInScreen)
                            // The padding is the inset minus how far down the window the root
                            // already sits: an inset of 80 with the root at y 24 gives a top
                            // padding of 56, and a root at y 0 gives the full 80.
                            val top = locationInScreen[1]
                            val composeView = composeView
                            composeView.setPadding(
                                composeView.paddingLeft,
                                insetTop - top,
                                composeView.paddingRight,
                                composeView.paddingBottom
                            )
                        }
                }
            }
        ) else WindowInsetsAccess.rootWindowInsets(composeView)?.let { insets ->
            val insetTop = insets.impl.getInsets(519).top
            val locationInScreen = IntArray(2)
            bind.root.getLocationInWindow(locationInScreen)
            val top = locationInScreen[1]
            val composeView = composeView
            composeView.setPadding(
                composeView.paddingLeft,
                insetTop - top,
                composeView.paddingRight,
                composeView.paddingBottom
            )
        }

        composeView.setViewCompositionStrategy(CompositionStrategies.DISPOSE_ON_DESTROY)
        composeView.setContent {
            koinContent()
        }
    }

    @Composable
    private fun koinContent() {
        KoinAndroidContext {
            themedContent()
        }
    }

    @Composable
    private fun themedContent() {
        PrenlyTheme {
            instructionsScreenContent()
        }
    }

    @Composable
    private fun instructionsScreenContent() {
        InstructionsScreen {
            // requireActivity throws if the fragment is not attached, and a host that is not a
            // StartPageActivity is left alone.
            val activity: FragmentActivity = requireActivity()
            (activity as? StartPageActivity)?.startRemoveInstructionsFragmentFlow()
        }
    }

    companion object {
        /**
         * The model of the instructions screen, resolved by Koin for this fragment.
         */
        @JvmStatic
        fun initLazyValue(fragment: InstructionsFragment): InstructionsViewModel = fragment.getViewModel()

        /**
         * These static wrappers let outside callers reach the private composables, and they return
         * the Unit result typed as Any.
         */
        @JvmStatic
        @Composable
        fun koinContent(fragment: InstructionsFragment): Any = fragment.koinContent()

        @JvmStatic
        @Composable
        fun themedContent(fragment: InstructionsFragment): Any = fragment.themedContent()

        @JvmStatic
        @Composable
        fun instructionsScreenContent(fragment: InstructionsFragment): Any = fragment.instructionsScreenContent()
    }
}
