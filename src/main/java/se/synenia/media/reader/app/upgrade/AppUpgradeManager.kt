package se.synenia.media.reader.app.upgrade

/**
 * Upgrades the app through the store.
 */
interface AppUpgradeManager
