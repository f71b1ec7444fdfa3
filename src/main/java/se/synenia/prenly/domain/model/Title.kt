package se.synenia.prenly.domain.model

import kotlinx.serialization.Serializable

/**
 * A publication title (a newspaper or magazine) and where the app shows it.
 */
@Serializable
data class Title(
    val id: Int,
    val name: String,
    val slug: String = "",
    val description: String = "",
    val sortOrder: Int = 0,
    val thumbnail: Media? = null,
    val logo: Media? = null,
    val isUserSearchable: Boolean = false,
    val isVisibleInArchive: Boolean = false,
    val isPreselectedInArchive: Boolean = false,
    val isVisibleInAutomaticDownloads: Boolean = false,
    val isPreselectedInAutomaticDownloads: Boolean = false,
    val isUserPreferredOption: Boolean = false,
    val isEnabledInTitlePages: Boolean = true,
    val isSpreadSharingAllowed: Boolean = false,
    val isArticleSharingAllowed: Boolean = false,
)
