/*
 * Stores one boolean per purpose id, plus a decided flag, in a private preferences file. A
 * companion subject tells every subscriber after each save.
 */
package se.synenia.media.reader.consentmanagement

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import se.synenia.prenly.domain.consentmanagement.Cmp

/**
 * The choices made in the app's own consent platform, kept in the app's preferences.
 */
class PrenlyConsentStorage(context: Context) {

    /**
     * Uses the application context, so no activity is held.
     */
    private val preferences = context.applicationContext.getSharedPreferences("prenly_consent", Context.MODE_PRIVATE)

    /**
     * Set by the first save, even one with an empty map.
     */
    val isDecided: Boolean
        get() = preferences.contains(DECIDED)

    /**
     * Mandatory purposes always count as granted; a purpose never saved counts as refused.
     */
    fun isGranted(purpose: Cmp.Purpose): Boolean = purpose.mandatory || preferences.getBoolean(purpose.id, false)

    /**
     * For example, {A: true, B: false} stores A as true and B as false and sets decided. Purposes
     * missing from the map keep their earlier values.
     */
    fun save(grants: Map<Cmp.Purpose, Boolean>) {
        val editor = preferences.edit().putBoolean(DECIDED, true)
        grants.forEach { (purpose, granted) -> editor.putBoolean(purpose.id, granted) }
        editor.apply()
        // Subscribers are told after apply, when a new read already sees the values.
        changes.onNext(Unit)
    }

    companion object {
        private const val DECIDED = "decided"
        /**
         * A PublishSubject shared by all instances; a subscriber hears only of saves made after it
         * subscribed.
         */
        private val changes = PublishSubject.create<Unit>()

        fun subscribeForChanges(): Observable<Unit> = changes.hide()
    }
}
