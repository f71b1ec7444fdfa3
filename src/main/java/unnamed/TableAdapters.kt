@file:OptIn(ExperimentalTime::class)

package unnamed

import app.cash.sqldelight.ColumnAdapter
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import org.json.JSONObject

/*
 * The adapters of the statistics store's tables (DatabaseQueries.adapter), as its query branches cast
 * them. Ids are stored as text and times as epoch seconds, so only the event's data needs a column
 * adapter.
 */

/** The environment and user consent tables' adapter. */
class TableAdapter

/** The user data table's adapter. */
class RecordAdapter

/** The visit table's adapter. */
class EntryAdapter

/** The adapter of a table with a time column: a time read as epoch seconds, a duration as seconds. */
class TimestampAdapter {
    companion object {
        @JvmStatic
        fun fromEpochSeconds(epochSeconds: Long, nanosecondAdjustment: Long): Instant = Instant.fromEpochSeconds(epochSeconds, nanosecondAdjustment)

        /** A Kotlin Duration, boxed so that Java can hand it on. */
        @JvmStatic
        fun durationOfSeconds(seconds: Long): Any = seconds.seconds
    }
}

/** The event table's adapter: its data column holds the event's JSON as text. */
class ZiplineBinding(@JvmField val dataAdapter: ColumnAdapter<JSONObject, String>)

object JsonColumnAdapter : ColumnAdapter<JSONObject, String> {
    override fun decode(databaseValue: String) = JSONObject(databaseValue)

    override fun encode(value: JSONObject) = value.toString()
}
