package se.synenia.media.reader.screens.settings

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import se.synenia.media.reader.config.ColorStringValueWithDefaultColorResource

/**
 * Placeholder for a tab's fragment with a top bar (issue 15 brings it).
 */
abstract class TopBarFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    var topBarParams: TopBarParameters? = null
        private set

    fun setTopBarParams(params: TopBarParameters) {
        topBarParams = params
    }

    /**
     * The tab's name, its colours and the name shown when it has none.
     */
    data class TopBarParameters(
        val name: String?,
        @StringRes val fallbackName: Int,
        val backgroundColor: ColorStringValueWithDefaultColorResource,
        val textColor: ColorStringValueWithDefaultColorResource,
    )
}
