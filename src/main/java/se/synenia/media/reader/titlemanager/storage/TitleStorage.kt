package se.synenia.media.reader.titlemanager.storage

import android.app.Application

/**
 * Keeps the titles on the device.
 */
class TitleStorage(private val application: Application)
