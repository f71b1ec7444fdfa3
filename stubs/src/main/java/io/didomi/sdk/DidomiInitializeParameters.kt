/*
 * Stand-in for the Didomi consent SDK's initialisation parameters (io.didomi.sdk:android), which the registries do not
 * serve. The notice's purposes and vendors are read from the app's asset localConfigurationPath.
 */
package io.didomi.sdk

class DidomiInitializeParameters(
    val apiKey: String,
    val noticeId: String? = null,
    val localConfigurationPath: String = "didomi_config.json",
)
