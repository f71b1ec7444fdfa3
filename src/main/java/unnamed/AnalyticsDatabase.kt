/*
 * Builds the SQLite schema of the statistics store, and reads out and deletes its queued events.
 * Schema.create makes six tables, with event linking to the others by foreign keys, plus a view
 * for each shared table that keeps one row per set of values. pendingEvents joins each event with
 * its environment, user data and consent into one JSON object keyed by event id, and those keys
 * are what deleteEvents takes.
 */
@file:OptIn(ExperimentalUuidApi::class)

package unnamed

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import org.json.JSONObject

/**
 * The statistics client's local store: each event with the environment, user data, visit, client
 * and consent it happened under, until the collector has taken it. Environment, user data and
 * consent rows are shared by the events with the same values. Its queries of each table run through
 * the store's query branches: SwitchedInvoker case 9 stores an event (in a transaction of the store),
 * case 10 binds the ids of the events to delete.
 */
class AnalyticsDatabase(driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * One query holder per table, each over the same driver and this transacter, with its own
     * column adapter.
     */
    @JvmField val environmentQueries = DatabaseQueries(this, driver, TableAdapter())
    @JvmField val userDataQueries = DatabaseQueries(this, driver, RecordAdapter())
    @JvmField val consentQueries = DatabaseQueries(this, driver, TableAdapter())
    @JvmField val visitQueries = DatabaseQueries(this, driver, EntryAdapter())
    @JvmField val clientQueries = ClientQueries(this, driver, TimestampAdapter())
    @JvmField val eventQueries = DatabaseQueries(this, driver, ZiplineBinding(JsonColumnAdapter))

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // ON CONFLICT IGNORE turns an insert that repeats an existing row's unique values into
            // a silent no-op instead of an error. In event, client_id and user_consent_id may be
            // null, while the other links may not.
            listOf(
                "CREATE TABLE client(id TEXT NOT NULL PRIMARY KEY, timestamp INTEGER NOT NULL)",
                "CREATE TABLE environment(id TEXT NOT NULL PRIMARY KEY, screen_width INTEGER NOT NULL, screen_height INTEGER NOT NULL, viewport_width INTEGER, viewport_height INTEGER, os_version TEXT NOT NULL, app_version TEXT NOT NULL, UNIQUE(screen_width, screen_height, viewport_width, viewport_height, os_version, app_version) ON CONFLICT IGNORE)",
                "CREATE TABLE user_data(id TEXT NOT NULL PRIMARY KEY, user_id TEXT, customer_number TEXT, UNIQUE(user_id, customer_number) ON CONFLICT IGNORE)",
                "CREATE TABLE user_consent(id TEXT NOT NULL PRIMARY KEY, cmp TEXT NOT NULL, prenly_purpose_grants TEXT, cmp_purpose_grants TEXT, cmp_vendor_grants TEXT, tc_string TEXT, UNIQUE(cmp, prenly_purpose_grants, cmp_purpose_grants, cmp_vendor_grants, tc_string) ON CONFLICT IGNORE)",
                "CREATE TABLE visit(id TEXT NOT NULL PRIMARY KEY, updated_at INTEGER NOT NULL)",
                "CREATE TABLE event(id TEXT NOT NULL PRIMARY KEY, name TEXT NOT NULL, data TEXT NOT NULL, created_at INTEGER NOT NULL, protocol_version TEXT NOT NULL, environment_id TEXT NOT NULL REFERENCES environment(id), client_id TEXT REFERENCES client(id), visit_id TEXT NOT NULL REFERENCES visit(id), user_data_id TEXT NOT NULL REFERENCES user_data(id), user_consent_id TEXT REFERENCES user_consent(id))",
            ).forEach { driver.execute(null, it, 0) }
            // A view holds the first row of each set of values; rows with nulls are not unique.
            mapOf(
                "environment" to "screen_width, screen_height, viewport_width, viewport_height, os_version, app_version",
                "user_data" to "user_id, customer_number",
                "user_consent" to "cmp, prenly_purpose_grants, cmp_purpose_grants, cmp_vendor_grants, tc_string",
            ).forEach { (table, columns) ->
                driver.execute(null, "CREATE VIEW ${table}_view AS SELECT * FROM $table WHERE rowid IN (SELECT min(rowid) FROM $table GROUP BY $columns)", 0)
            }
            return QueryResult.Unit
        }

        // At version 1 there is nothing to migrate from, so migrate returns without touching the
        // driver.
        override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion) = QueryResult.Unit
    }

    /**
     * The oldest stored events, at most limit, by id, each as the collector takes it.
     */
    fun pendingEvents(limit: Long): Map<String, JSONObject> = driver.executeQuery(
        null,
        "SELECT e.id, e.name, e.data, e.created_at, e.protocol_version, e.client_id, e.visit_id, en.screen_width, en.screen_height, en.os_version, en.app_version, u.user_id, u.customer_number, c.cmp, c.prenly_purpose_grants, c.cmp_purpose_grants, c.cmp_vendor_grants, c.tc_string FROM event e JOIN environment en ON en.id = e.environment_id JOIN user_data u ON u.id = e.user_data_id LEFT JOIN user_consent c ON c.id = e.user_consent_id ORDER BY e.created_at LIMIT ?",
        { cursor ->
            val events = LinkedHashMap<String, JSONObject>()
            // Rows come oldest first by created_at, and the LinkedHashMap keeps that order for the
            // batch.
            while (cursor.next().value) {
                // The names must follow the SELECT's column order, since each value is read by its
                // index; for example, index 7 is en.screen_width.
                val columns = listOf(
                    "id", "name", "data", "created_at", "protocol_version", "client_id", "visit_id", "screen_width", "screen_height",
                    "os_version", "app_version", "user_id", "customer_number", "cmp", "prenly_purpose_grants", "cmp_purpose_grants",
                    "cmp_vendor_grants", "tc_string",
                )
                val event = JSONObject()
                // Each column, integers included, goes in as a string, and an SQL NULL goes in as
                // JSONObject.NULL so the key still appears.
                columns.forEachIndexed { index, column -> event.put(column, cursor.getString(index) ?: JSONObject.NULL) }
                // The data column holds the event's JSON text, which is parsed back so the
                // collector gets it as a nested object, not a quoted string. A text that is not
                // JSON makes this throw JSONException.
                event.put("data", JSONObject(event.getString("data")))
                // Keyed by the event id, the key that deleteEvents later gets back.
                events[event.getString("id")] = event
            }
            QueryResult.Value(events)
        },
        1,
    ) { bindLong(0, limit) }.value

    /**
     * Builds one ? placeholder per id, joined by commas, and leaves the binding to SwitchedInvoker
     * case 10, which gets the ids parsed as Uuids. An id that is not a UUID makes Uuid.parse throw
     * before the statement runs.
     */
    fun deleteEvents(ids: Collection<String>) {
        eventQueries.driver.execute(null, "DELETE FROM event WHERE id IN (${ids.joinToString { "?" }})", ids.size, SwitchedInvoker(10, ids.mapTo(HashSet()) { Uuid.parse(it) }, eventQueries) as (SqlPreparedStatement) -> Unit)
    }
}
