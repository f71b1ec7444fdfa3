package se.synenia.media.reader.app.upgrade

/**
 * Upgrades the app through the store, for one start page.
 */
class SyneniaUpgradeManager(
    private val dependency1: Any,
    private val dependency2: Any,
    private val dependency3: Any,
    private val dependency4: Any,
) : AppUpgradeManager
