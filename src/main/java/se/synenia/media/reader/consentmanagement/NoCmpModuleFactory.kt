package se.synenia.media.reader.consentmanagement

/**
 * Creates the consent module used when the app configuration names no consent platform.
 */
class NoCmpModuleFactory {
    fun createModule(): ConsentManagementModule = object : ConsentManagementModule {}
}
