package se.synenia.media.reader.screens.startpage

import se.synenia.media.reader.config.ColorStringValueWithDefaultColorResource
import se.synenia.media.reader.screens.startpage.model.TabPage
import se.synenia.prenly.domain.model.startpage.StartPagePart
import se.synenia.prenly.domain.model.startpage.TabPage as DomainTabPage

/**
 * The start page as the app configuration describes it, or the error of fetching it.
 */
sealed class StartPageModel {
    val isError: Boolean
        get() = this is Error

    data class Success(
        val tabPagesModel: TabPagesModel,
        val topBarBackgroundColor: ColorStringValueWithDefaultColorResource,
        val startPageData: StartPageData?,
    ) : StartPageModel() {
        data class TabPagesModel(
            val tabPages: List<TabPage>,
            val tabBarSelectedTextColor: ColorStringValueWithDefaultColorResource,
        )
    }

    data object Error : StartPageModel()

    /**
     * The parts of the home tab. The checksum names this version of them, and the start page
     * media they show are kept on disk under it.
     */
    data class StartPageData(val checksum: String, val parts: List<StartPagePart>) {
        companion object {
            /**
             * The parts of the first start tab, or null without one.
             */
            fun fromDomainTabs(tabs: List<DomainTabPage>): StartPageData? =
                tabs.firstOrNull { it.type == DomainTabPage.TabPageType.START }?.parts
                    ?.let { StartPageData(it.hashCode().toUInt().toString(16), it) }
        }
    }
}
