package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Text in a composition.
 */
object TextComposables {
    @Composable
    fun text(text: String) = Text(text)
}
