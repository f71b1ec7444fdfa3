package se.synenia.media.reader.device

import android.content.Context

/**
 * Gives this installation's device id.
 */
class PrenlyDeviceUuidFactory(private val context: Context) : DeviceUuidFactory
