package se.synenia.media.reader.screens.mycontent.favorites

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import se.synenia.media.reader.database.TitleCache
import se.synenia.media.reader.screens.adapter.items.TitleOverviewItem
import se.synenia.media.reader.titlemanager.TitleManager
import timber.log.Timber

/**
 * The titles shown in title pages, each with whether the user marked it as a favourite, in the
 * backend's order; and the favourites alone.
 */
class FavoritesViewModel(private val titleManager: TitleManager) : ViewModel() {

    val titles: Flow<List<TitleOverviewItem>> = titleManager.favoriteTitleIds.map { ids ->
        TitleCache.getTitles().values.filter { it.isEnabledInTitlePages }.map { TitleOverviewItem(it, it.id in ids) }
    }

    val favorites: Flow<List<TitleOverviewItem>> = titles.map { items -> items.filter { it.isFavorite } }

    /**
     * Returns whether the backend took the change; the favourites change only then.
     */
    suspend fun setFavorite(titleId: Int, favorite: Boolean): Boolean = withContext(Dispatchers.IO) {
        runCatching { titleManager.setFavorite(titleId, favorite) }.onFailure { Timber.w(it, "Favourite %d not changed", titleId) }.isSuccess
    }
}
