package se.synenia.media.reader.reader

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.test.core.app.ApplicationProvider
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.ArticleReaderActivity
import se.synenia.media.reader.activity.allViews
import se.synenia.media.reader.screens.articlereader.ReaderPageFragment
import se.synenia.media.reader.model.articlereader.FragmentTextViewBinder
import se.synenia.media.reader.model.articlereader.FragmentText
import se.synenia.media.reader.model.articlereader.OnTextViewCallback
import se.synenia.media.reader.replica.awaitMain
import se.synenia.media.reader.replica.startReaderKoin
import se.synenia.media.reader.screens.voiceselect.VoiceSelectActivity
import se.synenia.media.reader.widget.ReaderTextView
import se.synenia.prenly.domain.model.Article
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn
import unnamed.App
import unnamed.AppPreferences
import unnamed.TtsManager

/**
 * J17: an article read aloud through Android's TextToSpeech (Robolectric's shadow of it).
 */
@RunWith(RobolectricTestRunner::class)
class ReadAloudTest {

    private lateinit var backend: BackendStandIn
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        startReaderKoin(backend)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * declare puts this TtsManager into the running Koin context, so the screens resolve this
     * instance.
     */
    private fun startSpeech() = TtsManager(app, AppPreferences(app)).also { org.koin.core.context.GlobalContext.get().declare(it) }

    /**
     * The most recently created engine is the one the TtsManager made, since startSpeech runs just
     * before.
     */
    private fun tts() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    @Test
    fun readsSentenceBySentenceFromTheTappedWordToTheEnd() {
        startSpeech()
        val issue = IssueIdentifier(1, "mp-2024-05-20")
        val reader = Robolectric.buildActivity(
            ArticleReaderActivity::class.java, ArticleReaderActivity.buildActivityIntent(app, issue, issue, 102, null, false),
        ).setup().get()
        // The fragment's three text views (headline, body, fact box) are created asynchronously,
        // so the test waits until all three exist.
        awaitMain { reader.supportFragmentManager.findFragmentByTag("f1")?.view?.let { allViews(it).filterIsInstance<ReaderTextView>().size == 3 } == true }
        val texts = allViews(reader.supportFragmentManager.findFragmentByTag("f1")!!.requireView()).filterIsInstance<ReaderTextView>()
        val button = reader.findViewById<Button>(R.id.read_aloud_button)!!

        val headline = "Ferry timetable changes"
        val body = "From June the morning ferry leaves half an hour earlier."
        val factBox = "Fact box: the ferry line\nFour departures a day, six in summer."
        val done = reader.getString(R.string.reader_read_aloud)

        button.performClick()
        // Right after the click only the headline has been spoken; the list grows one sentence at
        // a time as the shadow completes utterances.
        assertEquals(listOf(headline), tts().spokenTextList)
        // Tapping the fact box while reading moves reading there, so the body is skipped. The
        // button's label returning to reader_read_aloud marks the end.
        tap(texts[2])
        awaitMain { button.text == done }
        assertEquals(listOf(headline, factBox), tts().spokenTextList)

        tap(texts[0])
        // With reading stopped, the tap on the headline sets the start, so this run reads all
        // three texts: headline, body and fact box.
        button.performClick()
        awaitMain { button.text == done }
        assertEquals(listOf(headline, factBox, headline, body, factBox), tts().spokenTextList)

        // From the middle of the last sentence: that sentence once, then the end.
        reader.onCharacterTapped(reader.supportFragmentManager.findFragmentByTag("f1") as ReaderPageFragment, 2, 12)
        button.performClick()
        awaitMain { button.text == done }
        assertEquals(listOf(headline, factBox, headline, body, factBox, factBox), tts().spokenTextList)
    }

    /**
     * A tap at the first character of the text.
     */
    private fun tap(view: ReaderTextView) {
        val now = SystemClock.uptimeMillis()
        // A down and an up 10 ms apart at (1, 1) hit the first character and count as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    @Test
    fun thePickedVoiceSpeaksAndIsKept() {
        // Both voices share Locale.UK, so only their names tell them apart in the list and in the
        // assertions.
        val voices = listOf("en-gb-x-a", "en-us-x-b").map { android.speech.tts.Voice(it, Locale.UK, 400, 200, false, emptySet()) }
        voices.forEach(ShadowTextToSpeech::addVoice)
        startSpeech()
        val activity = Robolectric.buildActivity(VoiceSelectActivity::class.java).setup().get()
        awaitMain { allViews(activity.window.decorView).any { it is RadioButton } }
        allViews(activity.window.decorView).filterIsInstance<RadioButton>().single { it.text == "en-us-x-b" }.performClick()
        // The picked voice must be set on the engine, published by App.tts() and stored in
        // AppPreferences.
        assertEquals(voices[1], ShadowTextToSpeech.getLastTextToSpeechInstance().voice)
        assertEquals("en-us-x-b", App.tts().currentVoiceObservable.blockingFirst().voice!!.name)
        assertEquals("en-us-x-b", AppPreferences(app).ttsVoice)
    }

    @Test
    fun wordRangesAreTheWordAtOrAfterTheIndex() {
        fun range(index: Int, text: String) = CharacterPointer.getWordRange(index, text).let { it.start to it.end }
        // Index 1 lies inside "ab", giving 0 to 2. Index 2 is the space, so the range moves on to
        // the next word, 3 to 5.
        assertEquals(0 to 2, range(1, "ab cd"))
        assertEquals(3 to 5, range(2, "ab cd"))
        assertEquals(3 to 5, range(4, "ab cd"))
        // Out-of-range indices clamp: -1 gives the empty range at 0, and 9 gives the empty range
        // at 2, the end of "ab".
        assertEquals(0 to 0, range(-1, "ab"))
        assertEquals(2 to 2, range(9, "ab"))
    }

    @Test
    fun pointersMoveAcrossFragmentsAndStopAtTheEnds() {
        val parent = LinearLayout(app)
        // Two fragments hold "One. Two." and "Three.", so the document has three sentences across
        // two fragments.
        val fragments = listOf("One. Two.", "Three.").mapIndexed { index, text ->
            FragmentText("schema", index, parent, FragmentText.TEXT)
                .apply { show(Article(index, "", text = text), OnTextViewCallback(FragmentTextViewBinder::applyTextView)) }
        }
        val document = Document(fragments)
        val first = Document.sentenceOf(document.beginningOfDocument())
        val last = first.next().next()
        // A sentence keeps its trailing space, so the first is "One. ", five characters long.
        assertEquals(listOf("One. ", "Two.", "Three."), listOf(first.text(), first.next().text(), last.text()))
        // next on the last sentence and prev on the first return the same sentence instead of
        // running past the ends.
        assertEquals(last, last.next())
        assertEquals(first, first.prev())
        assertEquals("Two.", last.prev().text())
        // A negative index counts from the end of the parent, so -1 is "Two." and -2 is "One. ".
        assertEquals("Two.", SentencePointer(first.parentPointer, -1).text())
        assertEquals(Range(5, 9).let { it.start to it.end }, first.next().range().let { it.start to it.end })

        // "One. Two." fills positions 0 to 8, so position 10 is the 'h' of "Three." at index 1 in
        // that sentence.
        val character = document.characterAtPositionInDocument(10)
        assertEquals(last, Document.sentenceOf(character))
        assertEquals(1, character.positionInSentence())
        assertEquals(10, Document.positionInDocument(character))
        // Offsets run past the sentence into the next one: 7 in the five-character "One. " is
        // index 2 of "Two.". Negative offsets count back from the end, so -2 gives 3 and -5 gives
        // 0.
        assertEquals(2, CharacterPointer(first, 7).positionInSentence())
        assertEquals(3, CharacterPointer(first, -2).positionInSentence())
        assertEquals(0, CharacterPointer(first, -5).positionInSentence())
        assertEquals("One. ", SentencePointer(first.parentPointer, -2).text())
    }

    @Test
    fun lettersAreSpelledWithTheNamesOfTheirSymbols() {
        val translator = LetterTranslator(app)
        // Symbols are replaced by their spoken names with surrounding spaces. A character with no
        // known name, such as the a with macron, comes back unchanged.
        assertEquals(" period ", translator.translate('.'))
        assertEquals("a minus b", translator.translate("a-b").replace("  ", " "))
        assertEquals(" capital e acute ", translator.translate('\u00c9'))
        assertEquals("\u0101", translator.translate('\u0101'))
        // Spelled characters are joined by ", ", so "a." becomes "a" plus ", " plus " period ",
        // which leaves two spaces.
        assertEquals("a, b", translator.getSpelledString("ab"))
        assertEquals("a,  period ", translator.getSpelledString("a."))
    }
}
