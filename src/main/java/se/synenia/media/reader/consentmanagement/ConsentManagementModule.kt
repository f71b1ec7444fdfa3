package se.synenia.media.reader.consentmanagement

/**
 * A consent management platform as the app uses it.
 */
interface ConsentManagementModule
