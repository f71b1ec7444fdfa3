package se.synenia.media.reader.device

import java.util.UUID

/**
 * Gives this installation's device id.
 */
interface DeviceUuidFactory {

    val deviceUuid: UUID
}
