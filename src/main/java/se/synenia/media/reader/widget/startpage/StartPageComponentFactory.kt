/*
 * Maps each start page part type to the component that shows it, handing over only the data that
 * component needs. The when has no else branch, so every kind of StartPagePart must have a branch
 * here. The checksum is passed only to banners.
 */
package se.synenia.media.reader.widget.startpage

import se.synenia.prenly.domain.model.startpage.StartPagePart
import se.synenia.prenly.domain.model.startpage.StartPagePartArticles
import se.synenia.prenly.domain.model.startpage.StartPagePartBanner
import se.synenia.prenly.domain.model.startpage.StartPagePartCarousel
import se.synenia.prenly.domain.model.startpage.StartPagePartCarouselLarge
import se.synenia.prenly.domain.model.startpage.StartPagePartCarouselExtraLarge
import se.synenia.prenly.domain.model.startpage.StartPagePartCarouselSmall
import se.synenia.prenly.domain.model.startpage.StartPagePartHistorical
import se.synenia.prenly.domain.model.startpage.StartPagePartLatestIssueHeader
import se.synenia.prenly.domain.model.startpage.StartPagePartPodcast
import se.synenia.prenly.domain.model.startpage.StartPagePartSingleIssue
import se.synenia.prenly.domain.model.startpage.StartPagePartText
import se.synenia.prenly.domain.model.startpage.StartPagePartTitleGroup

/**
 * Makes the component that shows a start page part.
 */
object StartPageComponentFactory {
    /**
     * Every branch returns a component, so null is never returned here. StartPageView still skips
     * a part when the result is null.
     */
    fun createComponentFromPart(checksum: String, part: StartPagePart): StartPageProgressComponent? = when (part) {
        is StartPagePartArticles -> ArticlesStartPageComponent(part)
        is StartPagePartBanner -> BannerStartPageComponent(checksum, part)
        is StartPagePartTitleGroup -> TitleGroupStartPageComponent(part.id, part.params)
        is StartPagePartCarouselSmall -> CarouselStartPageComponent(part, part.params, 96)
        is StartPagePartCarousel -> CarouselStartPageComponent(part, part.params, 128)
        is StartPagePartCarouselLarge -> CarouselStartPageComponent(part, part.params, 160)
        is StartPagePartCarouselExtraLarge -> CarouselStartPageComponent(part, part.params, 192)
        is StartPagePartHistorical -> HistoricalStartPageComponent(part)
        is StartPagePartLatestIssueHeader -> SingleIssueStartPageComponent(part, part.params.header)
        is StartPagePartSingleIssue -> SingleIssueStartPageComponent(part, part.params.header)
        is StartPagePartText -> TextStartPageComponent(part)
        is StartPagePartPodcast -> PodcastStartPageComponent(part.id, part.params)
    }
}
