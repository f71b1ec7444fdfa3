package se.synenia.media.reader.consentmanagement

import androidx.fragment.app.FragmentActivity

/**
 * Creates the consent module used when the app configuration names no consent platform: it has
 * nothing to ask.
 */
class NoCmpModuleFactory {

    fun createModule(): ConsentManagementModule = object : ConsentManagementModule {

        override fun shouldDisplayConsentIntroDialog(): Boolean = false

        override fun displayCmpIntroDialog(activity: FragmentActivity) = Unit
    }
}
