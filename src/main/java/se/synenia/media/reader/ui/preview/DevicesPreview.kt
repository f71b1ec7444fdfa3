package se.synenia.media.reader.ui.preview

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a screen on a phone.
 */
@Preview(device = "id:pixel_5")
annotation class DevicesPreview
