package se.synenia.media.reader.config

import android.content.Context
import androidx.compose.ui.graphics.Color
import se.synenia.prenly.domain.model.color.ThemeConfig

/**
 * The status bar takes the colour of the top bar below it.
 */
fun matchingStatusBarColor(topBarColors: ThemeConfig.TopBarColors, context: Context): Color =
    topBarColors.topBarBackgroundColor.topBarColorWithDefault().resolvedComposeColor(context)

@JvmName("matchingStatusBarColorOf")
fun ThemeConfig.TopBarColors.matchingStatusBarColor(context: Context): Color = matchingStatusBarColor(this, context)
