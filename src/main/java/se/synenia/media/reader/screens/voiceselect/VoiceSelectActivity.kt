package se.synenia.media.reader.screens.voiceselect

import androidx.appcompat.app.AppCompatActivity

/**
 * Placeholder for choosing the voice text is read in (issue 11 brings it).
 */
class VoiceSelectActivity : AppCompatActivity()
