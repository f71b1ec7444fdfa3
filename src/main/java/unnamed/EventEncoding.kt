package unnamed

import java.io.IOException
import java.io.OutputStream

/**
 * An event that a transport sends: its payload as encoded text.
 */
interface EventPayload

/**
 * What a transport tells of a scheduled event.
 */
interface EventSignal

/**
 * Hears what a transport tells of a scheduled event.
 */
fun interface EventSink {
    fun ignoreEvent(event: EventSignal)
}

/**
 * Writes an event's payload to a stream.
 */
fun interface PayloadEncoder {
    @Throws(IOException::class)
    fun encode(payload: EventPayload, stream: OutputStream)
}

/**
 * The encoder of event payloads: each payload's text in UTF-8.
 */
object EventEncoding {
    @JvmField
    val encoder = PayloadEncoder { payload, stream -> stream.write(payload.toString().toByteArray(Charsets.UTF_8)) }
}
