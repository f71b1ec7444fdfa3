package se.synenia.media.reader.consentmanagement

import se.synenia.prenly.domain.consentmanagement.Cmp

/**
 * Creates the consent module of one kind of consent platform configuration.
 */
interface CmpModuleFactory<C : Cmp> {
    fun createModule(configuration: C): ConsentManagementModule
}
