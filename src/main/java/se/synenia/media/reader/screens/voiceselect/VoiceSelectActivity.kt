package se.synenia.media.reader.screens.voiceselect

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import se.synenia.media.reader.R

/**
 * Lets the user pick the voice that articles are read aloud with.
 */
class VoiceSelectActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.voice_select_title)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, VoiceSelectFragment()).commit()
        }
    }
}
