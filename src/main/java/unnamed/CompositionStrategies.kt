package unnamed

import androidx.compose.ui.platform.ViewCompositionStrategy

/**
 * When a ComposeView lets go of its composition.
 */
object CompositionStrategies {
    val DISPOSE_ON_DESTROY: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
