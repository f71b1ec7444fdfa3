package se.synenia.media.reader.app.upgrade

import android.app.Activity

/**
 * Upgrades the app through the store.
 */
interface AppUpgradeManager

/**
 * Placeholder: asks the store for an upgrade the user may take later (issue 18 brings it).
 */
fun AppUpgradeManager.requestFlexibleUpgrade(activity: Activity) = Unit
