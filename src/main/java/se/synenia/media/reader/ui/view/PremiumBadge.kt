/*
 * Draws a small rounded label with the premium text in upper case. It uses the badge colours from
 * prenlyColors and the smallest label style.
 */
package se.synenia.media.reader.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.synenia.media.reader.R
import se.synenia.media.reader.ui.theme.prenlyColors

/**
 * Marks a podcast or episode that needs a logged-in user.
 */
@Composable
fun PremiumBadge() {
    val colors = MaterialTheme.prenlyColors
    // Kotlin's uppercase() uses the invariant locale, not the device's. The background is applied
    // before the padding, so the rounded colour spans the padding too: 6dp on each side and 2dp
    // above and below the text.
    Text(
        text = stringResource(R.string.premium).uppercase(),
        color = colors.podcastPremiumBadgeTextColor,
        style = MaterialTheme.typography.labelSmall,
        modifier = Modifier
            .background(colors.podcastPremiumBadgeColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
    )
}
