/*
 * Provides stateless podcast buttons. Each button takes its state and onClick from the caller,
 * picks only the icon and the label, and leaves the playback and playlist changes to that
 * callback.
 */
package se.synenia.media.reader.ui.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.material.icons.automirrored.filled.PlaylistAddCheck
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.synenia.media.reader.R

/*
 * The play, pause and playlist buttons of the podcast screens. Each shows what a tap does.
 */

@Composable
fun PlayPauseIconButton(modifier: Modifier = Modifier, playing: Boolean, size: Dp = 40.dp, onClick: () -> Unit) {
    // size sets the whole tappable button, 40dp unless the caller gives another.
    IconButton(onClick = onClick, modifier = modifier.size(size)) {
        // playing chooses between the two icons; the button itself is the same in both states.
        if (playing) {
            // While playing, the pause icon and the pause label are shown.
            Icon(Icons.Filled.Pause, contentDescription = stringResource(R.string.pause))
        } else {
            // When not playing, the play arrow and the play label are shown.
            Icon(Icons.Filled.PlayArrow, contentDescription = stringResource(R.string.play))
        }
    }
}

@Composable
fun AddToPlaylistIconButton(modifier: Modifier = Modifier, inPlaylist: Boolean, size: Dp = 40.dp, onClick: () -> Unit) {
    // Same size rule as the play button: 40dp by default and applied through the modifier.
    IconButton(onClick = onClick, modifier = modifier.size(size)) {
        // inPlaylist chooses the checked icon and a label for removal.
        if (inPlaylist) {
            Icon(Icons.AutoMirrored.Filled.PlaylistAddCheck, contentDescription = stringResource(R.string.remove_from_playlist))
        } else {
            // Outside the playlist, the add icon and the add label are shown.
            Icon(Icons.AutoMirrored.Filled.PlaylistAdd, contentDescription = stringResource(R.string.add_to_playlist))
        }
    }
}

/**
 * Unlike the icon buttons, the modifier has no default and no fixed size is applied.
 */
@Composable
fun PlayTextButton(modifier: Modifier, text: String, playing: Boolean, onClick: () -> Unit) {
    PrenlyButton(onClick = onClick, modifier = modifier) {
        // The icon has no content description because the text next to it already names the
        // button.
        Icon(if (playing) Icons.Filled.Pause else Icons.Filled.PlayArrow, contentDescription = null)
        Text(text)
    }
}

/**
 * PlayTextButton as a recomposition calls it again; changed and default are the flags of that call.
 */
@Composable
fun renderMediaButton(modifier: Modifier, text: String, playing: Boolean, onClick: () -> Unit, changed: Int, default: Int): Any =
    PlayTextButton(modifier, text, playing, onClick)
