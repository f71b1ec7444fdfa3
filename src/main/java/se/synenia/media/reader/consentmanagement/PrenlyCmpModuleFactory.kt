package se.synenia.media.reader.consentmanagement

import android.app.Application

/**
 * Creates the consent module of the app's own consent platform.
 */
class PrenlyCmpModuleFactory(private val application: Application)
