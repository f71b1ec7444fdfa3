/*
 * A scroll view that stacks one view per start page part in a vertical LinearLayout.
 * setStartPageData replaces all parts with those of the new data and keeps them in order for
 * saving state and teardown. The data's checksum is kept, readable from outside, and given to each
 * part's factory call.
 */
package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import se.synenia.media.reader.screens.startpage.StartPageModel

/**
 * The home tab's page: the views of its parts, one under the other.
 */
class StartPageView(context: Context) : ScrollView(context) {
    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val components = ArrayList<StartPageProgressComponent>()

    var checksum: String = ""
        private set

    init {
        addView(content)
    }

    fun setStartPageData(data: StartPageModel.StartPageData, savedInstanceState: Bundle?) {
        // Tears down the previous parts first, so loading new data never adds to the old ones.
        destroyComponents()
        checksum = data.checksum
        data.parts.forEachIndexed { index, part ->
            val component = StartPageComponentFactory.createComponentFromPart(checksum, part) ?: return@forEachIndexed
            // The key prefix comes from the part's position in data.parts, so "part2" is the third
            // part.
            val view = component.create(context, content, this, savedInstanceState, "part$index")
            if (component.shouldAddToScrollView()) content.addView(view)
            // setupContent runs after create, so a part's views exist when its content is set up.
            component.setupContent()
            components.add(component)
        }
    }

    fun onSaveInstanceState(outState: Bundle) = components.forEachIndexed { index, it -> it.onSaveInstanceState(outState, "part$index") }

    fun destroyComponents() {
        // Parts get onDestroyView before their views are removed.
        components.forEach { it.onDestroyView() }
        components.clear()
        content.removeAllViews()
    }
}
