package se.synenia.media.reader.app.upgrade

/**
 * Keeps what the user chose about an upgrade, while the app runs.
 */
class SyneniaUpgradeStateStorage : AppUpgradeStateStorage {

    override var declinedVersionCode = -1
}
