package se.synenia.media.reader.ads

import unnamed.AppConfigProvider

/**
 * The ads of the app configuration: the interstitials between replica pages.
 */
class AdsManager(private val appConfigProvider: AppConfigProvider)
