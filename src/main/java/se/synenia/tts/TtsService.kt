package se.synenia.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.util.concurrent.CopyOnWriteArraySet
import se.synenia.media.reader.base.R

/**
 * The app's speech over Android's TextToSpeech: each text spoken gets an id of its own, and the
 * listeners hear where each text has got to and when it has been spoken.
 */
object TtsService {
    private var context: Context? = null
    private var tts: TextToSpeech? = null
    private var lastTextId = 0
    private val textEndListeners = CopyOnWriteArraySet<TtsTextEndListener>()
    private val wordPosListeners = CopyOnWriteArraySet<TtsWordPosListener>()

    private val progressListener = object : UtteranceProgressListener() {
        override fun onStart(utteranceId: String) = Unit

        override fun onDone(utteranceId: String) = textEndListeners.forEach { it.onTextEnd(utteranceId, utteranceId.toInt(), false) }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String) = Unit

        override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) =
            wordPosListeners.forEach { it.onWordPos(start, end) }
    }

    /**
     * Starts the engine; onReady runs once it can speak.
     */
    @JvmStatic
    fun init(context: Context, onReady: () -> Unit) {
        this.context = context
        tts = TextToSpeech(context) { status -> if (status == TextToSpeech.SUCCESS) onReady() }
            .apply { setOnUtteranceProgressListener(progressListener) }
    }

    /**
     * Speaks the text after what is being spoken, or instead of it with cancelOld; returns its id.
     */
    @JvmStatic
    @Synchronized
    fun speak(text: String, cancelOld: Boolean): Int {
        val textId = ++lastTextId
        val queueMode = if (cancelOld) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
        if (tts?.speak(text, queueMode, null, textId.toString()) != TextToSpeech.SUCCESS) {
            context?.let { TtsToast.show(it, R.string.tts_not_available) }
        }
        return textId
    }

    @JvmStatic
    fun stopTtsOnly() {
        tts?.stop()
    }

    @JvmStatic
    fun voices(): List<Voice> = tts?.voices.orEmpty().map { Voice(it.name, it.locale) }.sortedBy { it.name }

    @JvmStatic
    fun setVoice(voice: Voice) {
        tts?.voices?.firstOrNull { it.name == voice.name }?.let { tts?.voice = it }
    }

    @JvmStatic
    fun addTextEndListener(listener: TtsTextEndListener) = textEndListeners.add(listener)

    @JvmStatic
    fun removeTextEndListener(listener: TtsTextEndListener) = textEndListeners.remove(listener)

    @JvmStatic
    fun addWordPosListener(listener: TtsWordPosListener) = wordPosListeners.add(listener)

    @JvmStatic
    fun removeWordPosListener(listener: TtsWordPosListener) = wordPosListeners.remove(listener)
}
