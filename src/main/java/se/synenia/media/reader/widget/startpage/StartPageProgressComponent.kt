package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

/**
 * A block of the start page. Plainest form for the podcast block; the start page (issue 8) gives
 * it its progress and lifecycle.
 */
abstract class StartPageProgressComponent {
    abstract fun create(
        context: Context,
        scrollView: ViewGroup,
        startPageView: StartPageView?,
        savedInstanceState: Bundle?,
        keyPrefix: String,
    ): View
}
