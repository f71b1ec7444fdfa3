@file:OptIn(ExperimentalUuidApi::class, ExperimentalTime::class)

package unnamed

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import org.json.JSONObject

/*
 * The rows and queries of the statistics store as its query branches (SwitchedInvoker, SwitchLambda)
 * read them.
 */

/** An event as the store keeps it: its own values and the context rows it happened under. */
class Event(
    @JvmField val id: Uuid,
    @JvmField val name: String,
    @JvmField val data: JSONObject,
    @JvmField val createdAt: Instant,
    @JvmField val protocolVersion: String,
    @JvmField val environment: Environment?,
    @JvmField val client: Client?,
    @JvmField val visit: Visit?,
    @JvmField val userData: UserData?,
    @JvmField val consent: ConsentDetails?,
)

/** An event row's id, the ids of its context rows and its protocol version. */
data class EventRow(
    val id: Uuid,
    val environmentId: Uuid,
    val clientId: Uuid?,
    val visitId: Uuid,
    val userDataId: Uuid,
    val consentId: Uuid?,
    val protocolVersion: String,
)

/** The mapper of event rows that makes an EventRow of each. */
class EventRowMapper

/** The query of the events created from startTime on under one context, at most maxCount. */
class EventQueryParams(
    @JvmField val startTime: Long,
    @JvmField val environmentId: Uuid,
    @JvmField val clientId: Uuid?,
    @JvmField val visitId: Uuid,
    @JvmField val userDataId: Uuid,
    @JvmField val userConsentId: Uuid?,
    @JvmField val protocolVersion: String,
    @JvmField val maxCount: Long,
)

/** A query of the row whose id is parameter. */
class ParameterQuery(@JvmField val parameter: Any)
