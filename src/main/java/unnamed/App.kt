package unnamed

import org.koin.java.KoinJavaComponent

/**
 * The app-wide parts that screens reach without injection.
 */
object App {
    @JvmStatic
    fun tts(): TtsManager = KoinJavaComponent.get(TtsManager::class.java)
}
