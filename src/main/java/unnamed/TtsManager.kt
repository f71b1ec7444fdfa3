package unnamed

import android.app.Application
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The app's text to speech.
 */
class TtsManager(private val application: Application, private val appPreferences: AppPreferences) {

    /**
     * The voice text is read in, first the current one.
     */
    val currentVoiceObservable: BehaviorSubject<CurrentVoiceChangedEvent> = BehaviorSubject.createDefault(CurrentVoiceChangedEvent(null))
}
