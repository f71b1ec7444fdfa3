@file:OptIn(ExperimentalUuidApi::class)

package unnamed

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Where and under what an event happened: the device and app, the installation, the app visit, the
 * user and the consent. The reporter fills the user and the consent, the client the rest.
 */
data class EventContext(
    @JvmField val environment: Environment? = null,
    @JvmField val client: Client? = null,
    @JvmField val visit: Visit? = null,
    @JvmField val userData: UserData? = null,
    @JvmField val consent: ConsentDetails? = null,
)

/**
 * The device and app; id is the row it is stored under unless the store has a row with its values.
 */
data class Environment(
    @JvmField val screenWidth: Int,
    @JvmField val screenHeight: Int,
    @JvmField val viewportWidth: Int?,
    @JvmField val viewportHeight: Int?,
    @JvmField val osVersion: String,
    @JvmField val appVersion: String,
    @JvmField val id: Uuid = Uuid.random(),
)

/**
 * The app's installation, first seen at timestamp (epoch seconds).
 */
data class Client(@JvmField val id: Uuid, @JvmField val timestamp: Long)

data class Visit(@JvmField val id: Uuid)

data class UserData(@JvmField val userId: String?, @JvmField val customerNumber: String?, @JvmField val id: Uuid = Uuid.random())
