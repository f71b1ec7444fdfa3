/*
 * Lists the speech engine's voices as radio buttons and checks the one in use. Each button carries
 * its voice in its tag, which handleClick reads back when the button is tapped.
 */
package se.synenia.media.reader.screens.voiceselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import se.synenia.tts.Voice
import unnamed.App
import unnamed.ClickDispatcher

/**
 * The voices of the speech engine, the one in use checked; a tap picks one.
 */
class VoiceSelectFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val tts = App.tts()
        // Blocks the main thread until the observable emits its first value.
        val current = tts.currentVoiceObservable.blockingFirst().voice
        val voices = RadioGroup(inflater.context)
        tts.voices.forEach { voice ->
            voices.addView(RadioButton(inflater.context).apply {
                // RadioGroup.check works by id, and generated ids keep the buttons apart.
                id = View.generateViewId()
                text = voice.name
                tag = voice
                setOnClickListener(ClickDispatcher(this@VoiceSelectFragment, 7))
            })
            // The button just added is the group's last child, so its id is the one checked.
            if (voice == current) voices.check(voices.getChildAt(voices.childCount - 1).id)
        }
        return ScrollView(inflater.context).apply { addView(voices) }
    }

    companion object {
        /**
         * The cast relies on the tapped view being one of the buttons above, whose tag is a Voice.
         */
        @JvmStatic
        fun handleClick(fragment: VoiceSelectFragment, view: View) = App.tts().selectVoice(view.tag as Voice)
    }
}
