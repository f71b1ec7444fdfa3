package se.synenia.media.reader.consentmanagement

import android.app.Application

/**
 * Holds the consent module of the current app configuration.
 */
class ConsentManagementModuleHolder(private val application: Application)
