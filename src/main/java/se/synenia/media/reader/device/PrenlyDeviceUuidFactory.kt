/*
 * deviceUuid is computed once, on its first read, by the supplier given to lazy. initLazyValue
 * returns the UUID stored under device_uuid in private preferences, or stores and returns a new
 * random one.
 */
package se.synenia.media.reader.device

import android.content.Context
import java.util.UUID
import unnamed.DelegatingSupplier

/**
 * Gives this installation's device id: made once, then kept in the app's preferences.
 */
class PrenlyDeviceUuidFactory(private val context: Context) : DeviceUuidFactory {

    override val deviceUuid: UUID by lazy(DelegatingSupplier(this, 22) as () -> UUID)

    companion object {
        private const val PREFERENCES = "device"
        private const val DEVICE_UUID = "device_uuid"

        @JvmStatic
        fun initLazyValue(factory: PrenlyDeviceUuidFactory): UUID {
            val preferences = factory.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            // A malformed stored string makes UUID.fromString throw IllegalArgumentException.
            return preferences.getString(DEVICE_UUID, null)?.let(UUID::fromString)
                ?: UUID.randomUUID().also { preferences.edit().putString(DEVICE_UUID, it.toString()).apply() }
        }
    }
}
