package se.synenia.media.reader.consentmanagement

import se.synenia.prenly.domain.consentmanagement.Cmp

/**
 * Creates the consent module of this flavour's consent platform, or null for another configuration.
 */
interface FlavorCmpModuleProvider {
    fun tryCreateModule(configuration: Cmp?): ConsentManagementModule?
}
