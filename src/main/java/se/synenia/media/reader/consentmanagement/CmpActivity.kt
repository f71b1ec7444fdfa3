package se.synenia.media.reader.consentmanagement

/**
 * Placeholder for an activity the consent dialogs may show in (issue 17 brings it).
 */
interface CmpActivity
