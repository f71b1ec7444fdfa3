package se.synenia.media.reader.app.upgrade

/**
 * Keeps what the user chose about an upgrade.
 */
interface AppUpgradeStateStorage {

    /**
     * The version code of the upgrade the user declined last, or -1.
     */
    var declinedVersionCode: Int
}
