/*
 * Plays article audio and podcast queue items through AudioPlayerViewModel and checks the player
 * bar and the stored queue, with Robolectric's ShadowMediaPlayer in place of real playback. setUp
 * makes every data source report a 2000 ms duration and collects each shadow player as it is
 * created, so players.last() is the most recently created player. AudioPlayerViewModel's pause and
 * queue and PlayerStateHolder's flow are reached through the class rather than an instance, so
 * that state outlives a test; tearDown pauses and resets it before stopping Koin.
 */
package se.synenia.media.reader.audio

import android.app.Application
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.ArticleReaderActivity
import se.synenia.media.reader.audio.AudioPlayerView.AudioQueueItemModel
import se.synenia.media.reader.replica.awaitMain
import se.synenia.media.reader.replica.startReaderKoin
import se.synenia.prenly.domain.model.IssueIdentifier
import stubs.backend.BackendStandIn

/**
 * J18: the audio player, playing through Android's MediaPlayer (Robolectric's shadow of it).
 */
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {

    private lateinit var backend: BackendStandIn
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Filled by the create listener, in creation order.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun setUp() {
        backend = BackendStandIn.start()
        startReaderKoin(backend)
        // MediaInfo(2000, 0): every source lasts 2000 ms and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
    }

    @After
    fun tearDown() {
        AudioPlayerViewModel.pause()
        // Resets the shared state so the next test starts with an empty player.
        PlayerStateHolder.playerStateFlow.value = PlayerState()
        stopKoin()
        backend.close()
    }

    private fun openArticle(articleId: Int): ArticleReaderActivity {
        val issue = IssueIdentifier(1, "mp-2024-05-20")
        // Opens article 101 of issue 1 directly from an intent, without going through the replica
        // screen.
        val reader = Robolectric.buildActivity(
            ArticleReaderActivity::class.java, ArticleReaderActivity.buildActivityIntent(app, issue, issue, articleId, null, false),
        ).setup().get()
        awaitMain { reader.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        return reader
    }

    @Test
    fun playsTheArticlesAudioInThePlayerBar() {
        val reader = openArticle(101)
        val bar = reader.findViewById<AudioPlayerView>(R.id.audio_player)!!
        reader.findViewById<TextView>(R.id.article_audio_button)!!.performClick()
        // Both must hold: the bar is shown and the newest player has reached STARTED.
        awaitMain { bar.isVisible && players.lastOrNull()?.state == ShadowMediaPlayer.State.STARTED }
        assertEquals("New lighthouse keeper starts on Monday", bar.findViewById<TextView>(R.id.audio_title)!!.text.toString())
        assertEquals(DataSource.toDataSource(backend.url() + "media/audio-article-101"), players.last().dataSource)

        val control = bar.findViewById<TextView>(R.id.audio_control_button)!!
        // While audio plays, the control shows the pause label.
        assertEquals(reader.getString(R.string.audio_pause), control.text.toString())
        control.performClick()
        awaitMain { control.text.toString() == reader.getString(R.string.audio_play) }
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.last().state)
    }

    @Test
    fun keepsTheQueueAcrossARestart() {
        val first = AudioQueueItemModel("ct-2", backend.url() + "media/audio-ct-2", "Ferry stories", 1310)
        val second = AudioQueueItemModel("ct-1", backend.url() + "media/audio-ct-1", "First episode", 900)
        // Observing starts before queuing, so each change to the queue is stored.
        AudioPlayerViewModel().startObservingAudioState()
        AudioPlayerViewModel.queue(first)
        AudioPlayerViewModel.queue(second)
        // Queuing first again does not add a second copy: the queue read back below is [second,
        // first], so the item moves to the end.
        AudioPlayerViewModel.queue(first)

        // A simulated restart: Koin stops and the in-memory state is cleared, so whatever returns
        // has to come from storage.
        stopKoin()
        PlayerStateHolder.playerStateFlow.value = PlayerState()
        startReaderKoin(backend)
        val reader = openArticle(101)
        val bar = reader.findViewById<AudioPlayerView>(R.id.audio_player)!!
        awaitMain { bar.isVisible }
        // The bar shows the head of the restored queue, second, whose title is First episode.
        assertEquals("First episode", bar.findViewById<TextView>(R.id.audio_title)!!.text.toString())
        assertEquals(listOf(second, first), PlayerStateHolder.playerStateFlow.value.queue)
        assertEquals(2, bar.findViewById<RecyclerView>(R.id.audio_queue)!!.adapter!!.itemCount)

        // Removing second leaves only first in stored preferences.
        AudioPlayerViewModel().queueItemRemoved(second)
        assertEquals(listOf(first), SharedPreferenceAudioQueueStorage(app).load())
    }
}
