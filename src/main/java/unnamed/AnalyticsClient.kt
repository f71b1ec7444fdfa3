@file:OptIn(ExperimentalUuidApi::class, ExperimentalTime::class)

package unnamed

import android.os.Build
import android.util.Log
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The statistics client: keeps each event it is sent in its local store, with the environment,
 * installation and visit it happened in, and posts the stored events to the collector in batches,
 * off the caller's thread; the collector's taking them removes them from the store.
 */
class AnalyticsClient(private val config: TrackingClientConfig, private val collectorUrl: HttpUrl) : EventSender {

    @JvmField val database = AnalyticsDatabase(AndroidSqliteDriver(AnalyticsDatabase.Schema, config.context, "statistics.db"))
    private val uploads = Executors.newSingleThreadExecutor()
    private val visit = Visit(Uuid.random())

    /**
     * The installation, kept in the client's preferences from its first event on.
     */
    private val client: Client by lazy {
        val store = PreferenceDataStoreFactory.create { config.context.preferencesDataStoreFile("statistics_client") }
        runBlocking {
            val stored = store.data.first().takeIf { CLIENT_ID in it } ?: store.edit(
                @Suppress("UNCHECKED_CAST")
                (EditPreferenceSuspend(UUID.randomUUID().toString(), CLIENT_ID, PreferenceEditor { it[CLIENT_TIMESTAMP] = System.currentTimeMillis() / 1000 }, null)
                    as suspend (MutablePreferences) -> Unit)
            )
            Client(Uuid.parse(stored[CLIENT_ID]!!), stored[CLIENT_TIMESTAMP]!!)
        }
    }

    private val environment: Environment by lazy {
        val metrics = config.context.resources.displayMetrics
        val packageInfo = config.context.packageManager.getPackageInfo(config.context.packageName, 0)
        Environment(metrics.widthPixels, metrics.heightPixels, null, null, Build.VERSION.RELEASE, packageInfo.versionName ?: "")
    }

    override fun send(event: AnalyticsEvent): Any = try {
        val data = JSONObject().put("category", event.category).put("label", event.label).put("properties", JSONObject(event.properties))
        // Each stored event brings new rows for its environment, user data and consent; the store
        // keeps them only where it has no rows with their values.
        val userData = event.context.userData ?: UserData(null, null)
        val stored = Event(
            Uuid.random(), event.name, data, Instant.fromEpochSeconds(event.metadata.createdAt), PROTOCOL_VERSION,
            environment.copy(id = Uuid.random()), client, visit, userData.copy(id = Uuid.random()), event.context.consent?.copy(id = Uuid.random()),
        )
        database.transaction(false, SwitchedInvoker(9, stored, this) as (TransactionWithoutReturn) -> Unit)
        uploads.execute(::upload)
        Unit
    } catch (e: Exception) {
        FailedResult(e)
    }

    private fun upload() {
        try {
            val events = database.pendingEvents(BATCH_SIZE)
            if (events.isEmpty()) return
            val body = JSONArray(events.values).toString().toRequestBody("application/json".toMediaType())
            config.httpClient.newCall(Request.Builder().url(collectorUrl).post(body).build()).execute().use { response ->
                if (response.isSuccessful) database.deleteEvents(events.keys)
            }
        } catch (e: IOException) {
            Log.w("AnalyticsClient", "events not sent", e)
        }
    }

    private companion object {
        const val PROTOCOL_VERSION = "1"
        const val BATCH_SIZE = 50L
        val CLIENT_ID = stringPreferencesKey("id")
        val CLIENT_TIMESTAMP = longPreferencesKey("timestamp")
    }
}
