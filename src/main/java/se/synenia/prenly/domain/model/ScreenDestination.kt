package se.synenia.prenly.domain.model

/**
 * A place in the app a link or a push message can lead to.
 */
interface ScreenDestination
