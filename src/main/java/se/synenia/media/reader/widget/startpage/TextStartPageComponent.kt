/*
 * Shows a start page part's text as a padded TextView. The content is fixed, so the part reports
 * itself finished as soon as its view is made.
 */
package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import se.synenia.prenly.domain.model.startpage.StartPagePartText

/**
 * A text on the start page.
 */
class TextStartPageComponent(private val part: StartPagePartText) : StartPageProgressComponent() {
    override fun create(context: Context, scrollView: ViewGroup, startPageView: StartPageView, savedInstanceState: Bundle?, keyPrefix: String): View {
        // Nothing loads later, so the part is done at creation.
        setFinished(true)
        return TextView(context).apply {
            text = part.text
            setPadding(24, 16, 24, 16)
        }
    }
}
