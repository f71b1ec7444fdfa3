package se.synenia.media.reader.apprating

import se.synenia.media.reader.activity.articlereader.GlobalContextTracker
import unnamed.AppConfigProvider

/**
 * Asks the user to rate the app.
 */
class PrenlyAppRatingManager(
    private val storage: AppRatingStorage,
    private val appConfigProvider: AppConfigProvider,
    private val globalContextTracker: GlobalContextTracker,
) : AppRatingManager
