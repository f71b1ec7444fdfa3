package se.synenia.media.reader.fragment

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import se.synenia.media.reader.config.ColorStringValueWithDefaultColorResource

/**
 * A tab's fragment with a top bar in the tab's colours, named as the tab is.
 */
abstract class TopBarFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    var topBarParams: TopBarParameters? = null
        private set

    val topBarBackgroundColor get() = topBarParams!!.backgroundColor

    val topBarTextColor get() = topBarParams!!.textColor

    /**
     * Disposes a subscription at the lifecycle event that ends the state it was made in.
     */
    val lifecycleScopeProvider: AndroidLifecycleScopeProvider get() = AndroidLifecycleScopeProvider.from(this)

    fun setTopBarParams(params: TopBarParameters) {
        topBarParams = params
    }

    /**
     * The tab's name, or the given name when it has none.
     */
    fun getFragmentLabel(@StringRes fallback: Int): String = topBarParams?.name ?: getString(fallback)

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
