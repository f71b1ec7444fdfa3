package se.synenia.media.reader.screens.adapter.items

import se.synenia.prenly.domain.model.Title

/**
 * A title as the titles overview and the favourites list show it.
 */
data class TitleOverviewItem(val title: Title, val isFavorite: Boolean)
