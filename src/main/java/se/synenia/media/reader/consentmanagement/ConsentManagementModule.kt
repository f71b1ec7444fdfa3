package se.synenia.media.reader.consentmanagement

import androidx.fragment.app.FragmentActivity

/**
 * A consent management platform as the app uses it.
 */
interface ConsentManagementModule {

    fun shouldDisplayConsentIntroDialog(): Boolean

    fun displayCmpIntroDialog(activity: FragmentActivity)
}
