package unnamed

import android.content.Context

/**
 * The Koin module class of the UI; its definitions are the generated unnamed_UiKoinModule, read
 * through UiKoinModule.module.
 */
class UiKoinModule {

    fun appPreferences(context: Context): AppPreferences = AppPreferences(context)
}
