/*
 * Draws the favourite heart but keeps no state of its own. The caller owns isFavorite and must
 * pass the new value back before the icon changes.
 */
package se.synenia.media.reader.ui.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.synenia.media.reader.R
import unnamed.LazyFragmentInvoker

/**
 * A heart that is filled while isFavorite; a tap asks onToggle for the other state.
 */
@Composable
fun FavoriteToggle(isFavorite: Boolean, onToggle: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    IconButton(onClick = LazyFragmentInvoker(onToggle, isFavorite, 2) as () -> Unit, modifier = modifier) {
        // The description names the action a tap would take, removing the favourite when filled
        // and adding it otherwise.
        Icon(
            if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            stringResource(if (isFavorite) R.string.favorite_remove else R.string.favorite_add),
        )
    }
}

/**
 * Inverts the current state, so a tap on a filled heart asks onToggle for false.
 */
fun onToggleClick(onToggle: (Boolean) -> Unit, isFavorite: Boolean): Any = onToggle(!isFavorite)
