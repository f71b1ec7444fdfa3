package unnamed

import android.app.Application
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import se.synenia.tts.TtsService
import se.synenia.tts.Voice

/**
 * The app's text to speech: starts the speech engine with the app and keeps the voice the user
 * chose.
 */
class TtsManager(private val application: Application, private val appPreferences: AppPreferences) {

    private val currentVoice = BehaviorSubject.createDefault(CurrentVoiceChangedEvent(null))

    val currentVoiceObservable: Observable<CurrentVoiceChangedEvent> get() = currentVoice

    val voices: List<Voice> get() = TtsService.voices()

    init {
        TtsService.init(application) { voices.firstOrNull { it.name == appPreferences.ttsVoice }?.let(::selectVoice) }
    }

    fun selectVoice(voice: Voice) {
        TtsService.setVoice(voice)
        appPreferences.ttsVoice = voice.name
        currentVoice.onNext(CurrentVoiceChangedEvent(voice))
    }
}
