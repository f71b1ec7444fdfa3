package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The window insets a view's root window has, or null when it has none.
 */
object WindowInsetsAccess {
    fun rootWindowInsets(view: View): Insets? = ViewCompat.getRootWindowInsets(view)?.let { Insets(it) }

    class Insets(val impl: WindowInsetsCompat)
}
