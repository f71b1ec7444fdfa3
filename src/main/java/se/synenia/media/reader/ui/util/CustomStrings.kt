/*
 * Remembers a custom string looked up by key with a fallback resource id, and looks it up again
 * only when the key or that id changes, not when only the context changes.
 */
package se.synenia.media.reader.ui.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import se.synenia.media.reader.utils.CustomContentCollectionUtil

@Composable
fun rememberCustomString(context: Context, customStringKey: String, defResId: Int): String =
    remember(customStringKey, defResId) {
        CustomContentCollectionUtil.getString(context, customStringKey, defResId)
    }
