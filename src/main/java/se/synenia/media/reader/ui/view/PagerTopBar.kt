/*
 * Renders a Material 3 top bar whose container colour comes from prenlyColors. The configured text
 * colour tints both the title and the back arrow, so the two always match. With a null
 * onBackPressed the navigation slot is left empty.
 */
package se.synenia.media.reader.ui.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import se.synenia.media.reader.R
import se.synenia.media.reader.ui.theme.prenlyColors

/**
 * The top bar of a screen in the configured top bar colours, with a back button when there is
 * somewhere to go back to.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PagerTopBar(modifier: Modifier, title: String, onBackPressed: (() -> Unit)?) {
    val colors = MaterialTheme.prenlyColors
    // Long titles are cut to a single line that ends with an ellipsis, so the bar keeps its
    // height.
    TopAppBar(
        modifier = modifier,
        title = { Text(title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = {
            if (onBackPressed != null) {
                // onBackPressed is smart-cast to non-null inside the check, so it can be passed as
                // the click handler directly.
                IconButton(onClick = onBackPressed) {
                    // The arrow is auto-mirrored, so it points the other way in right-to-left
                    // layouts.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = colors.topBarColor,
            titleContentColor = colors.topBarTextColor,
            navigationIconContentColor = colors.topBarTextColor,
        ),
    )
}
