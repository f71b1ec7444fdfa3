package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import se.synenia.prenly.domain.model.startpage.StartPagePartPodcast

/**
 * Placeholder for the podcast block of the start page (issue 12 brings it): it shows nothing.
 */
class PodcastStartPageComponent(private val part: StartPagePartPodcast) : StartPageProgressComponent() {
    override fun create(context: Context, scrollView: ViewGroup, startPageView: StartPageView, savedInstanceState: Bundle?, keyPrefix: String): View {
        setFinished(true)
        return View(context)
    }

    override fun shouldAddToScrollView(): Boolean = false
}
