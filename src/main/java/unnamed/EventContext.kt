package unnamed

/**
 * Where and under what an event happened: the device and app, the installation, the app visit, the
 * user and the consent. The reporter fills the user and the consent, the client the rest.
 */
data class EventContext(
    val environment: Environment? = null,
    val client: Client? = null,
    val visit: Visit? = null,
    val userData: UserData? = null,
    val consent: ConsentDetails? = null,
)

data class Environment(
    val screenWidth: Int,
    val screenHeight: Int,
    val viewportWidth: Int?,
    val viewportHeight: Int?,
    val osVersion: String,
    val appVersion: String,
)

/**
 * The app's installation, first seen at timestamp (epoch seconds).
 */
data class Client(val id: String, val timestamp: Long)

data class Visit(val id: String)

data class UserData(val userId: String?, val customerNumber: String?)
