package unnamed

import org.koin.java.KoinJavaComponent

/**
 * The app's services where no Koin component is at hand.
 */
object App {
    @JvmStatic
    fun tts(): TtsManager = KoinJavaComponent.get(TtsManager::class.java)
}
