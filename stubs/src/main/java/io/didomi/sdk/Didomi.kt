/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android), which the registries do not serve: only the members the
 * app calls. The notice asks about the purposes and vendors listed in the app's asset that the initialisation
 * parameters name ({"purposes": [ids], "vendors": [ids]}); the user's choices are kept in the app's shared preferences,
 * and each choice raises ConsentChangedEvent. The notice and the preferences are plain dialogs.
 */
package io.didomi.sdk

import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.ErrorEvent
import io.didomi.sdk.events.EventListener
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

/**
 * One shared instance: initialize clears its ready and failed state, requires a non-blank API key,
 * reads the id lists and opens preferences named after the key and notice id, then runs queued
 * ready callbacks; any exception there marks it failed, runs queued error callbacks and sends
 * listeners an ErrorEvent. onReady and onError run at once when that state holds. The notice is
 * shown until a choice is saved, and every save writes both id sets. Status reads and saves throw
 * IllegalStateException until initialization succeeds.
 */
class Didomi private constructor() {

    class Status(val enabled: Boolean)

    class CurrentUserStatus(val purposes: Map<String, Status>, val vendors: Map<String, Status>, val consentString: String)

    private var preferences: SharedPreferences? = null
    private var purposeIds = emptyList<String>()
    private var vendorIds = emptyList<String>()
    private var failed = false
    private val readyCallbacks = CopyOnWriteArrayList<() -> Unit>()
    private val errorCallbacks = CopyOnWriteArrayList<() -> Unit>()
    private val listeners = CopyOnWriteArrayList<EventListener>()
    private var notice: Dialog? = null
    private var preferencesDialog: Dialog? = null

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        preferences = null
        failed = false
        try {
            require(parameters.apiKey.isNotBlank()) { "no API key" }
            val notice = application.assets.open(parameters.localConfigurationPath).bufferedReader().use { JSONObject(it.readText()) }
            purposeIds = notice.getJSONArray("purposes").toList()
            vendorIds = notice.getJSONArray("vendors").toList()
            preferences = application.getSharedPreferences("didomi_${parameters.apiKey}_${parameters.noticeId}", Context.MODE_PRIVATE)
            readyCallbacks.forEach { it() }
        } catch (e: Exception) {
            failed = true
            errorCallbacks.forEach { it() }
            listeners.forEach { it.error(ErrorEvent(e.toString())) }
        }
    }

    fun onReady(callback: () -> Unit) {
        if (preferences != null) callback() else readyCallbacks += callback
    }

    fun onError(callback: () -> Unit) {
        if (failed) callback() else errorCallbacks += callback
    }

    fun addEventListener(listener: EventListener) {
        listeners += listener
    }

    fun shouldUserStatusBeCollected(): Boolean = !ready().contains(PURPOSES)

    val currentUserStatus: CurrentUserStatus
        get() {
            val purposes = ready().getStringSet(PURPOSES, emptySet())!!
            val vendors = ready().getStringSet(VENDORS, emptySet())!!
            return CurrentUserStatus(
                purposeIds.associateWith { Status(it in purposes) },
                vendorIds.associateWith { Status(it in vendors) },
                "${purposes.sorted().joinToString(",")};${vendors.sorted().joinToString(",")}",
            )
        }

    fun setupUI(activity: FragmentActivity) {
        if (!shouldUserStatusBeCollected() || notice?.isShowing == true) return
        notice = AlertDialog.Builder(activity)
            .setTitle("Your privacy")
            .setMessage("We and our partners use your data for: ${purposeIds.joinToString(", ")}.")
            .setPositiveButton("Agree") { _, _ -> setUserChoices(purposeIds, vendorIds) }
            .setNegativeButton("Disagree") { _, _ -> setUserChoices(emptyList(), emptyList()) }
            .setNeutralButton("Preferences") { _, _ -> showPreferences(activity) }
            .setCancelable(false)
            .show()
    }

    fun showPreferences(activity: FragmentActivity) {
        val status = currentUserStatus
        val ids = purposeIds + vendorIds
        val checked = BooleanArray(ids.size) { i ->
            if (i < purposeIds.size) status.purposes[ids[i]]!!.enabled else status.vendors[ids[i]]!!.enabled
        }
        val labels = ids.mapIndexed { i, id -> (if (i < purposeIds.size) "Purpose: " else "Vendor: ") + id }
        preferencesDialog = AlertDialog.Builder(activity)
            .setTitle("Preferences")
            .setMultiChoiceItems(labels.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton("Save") { _, _ ->
                val chosen = ids.filterIndexed { i, _ -> checked[i] }
                setUserChoices(chosen.filter { it in purposeIds }, chosen.filter { it in vendorIds })
            }
            .setCancelable(false)
            .show()
    }

    fun hideNotice() {
        notice?.dismiss()
        notice = null
    }

    fun hidePreferences() {
        preferencesDialog?.dismiss()
        preferencesDialog = null
    }

    private fun setUserChoices(purposes: List<String>, vendors: List<String>) {
        ready().edit().putStringSet(PURPOSES, purposes.toSet()).putStringSet(VENDORS, vendors.toSet()).apply()
        listeners.forEach { it.consentChanged(ConsentChangedEvent()) }
    }

    private fun ready(): SharedPreferences = preferences ?: throw IllegalStateException("Didomi is not ready")

    private fun JSONArray.toList(): List<String> = List(length()) { getString(it) }

    companion object {
        private const val PURPOSES = "purposes"
        private const val VENDORS = "vendors"
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}
