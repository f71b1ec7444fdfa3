package se.synenia.media.reader.app.upgrade

/**
 * Keeps what the user chose about an upgrade.
 */
class SyneniaUpgradeStateStorage : AppUpgradeStateStorage
