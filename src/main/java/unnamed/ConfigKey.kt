package unnamed

import se.synenia.prenly.domain.model.CollectiveWorkMode

/**
 * A setting of the app configuration with the value it has when the configuration gives none.
 */
class ConfigKey<T>(val name: String, val defaultValue: T) {

    companion object {
        @JvmField
        val COLLECTIVE_WORK_MODE = ConfigKey("collective_work_mode", CollectiveWorkMode.Separate)
    }
}
