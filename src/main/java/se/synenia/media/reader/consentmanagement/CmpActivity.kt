package se.synenia.media.reader.consentmanagement

/**
 * A screen on which the consent platform's dialogs may show.
 */
interface CmpActivity
