/*
 * Full audio player view: it inflates its layout, wires each button, the seek bar and the queue
 * list to a replaceable callback, and renders an AudioPlayerUiModel on each updatePlayerModel
 * call. Callbacks start as no-ops and the setters swap them in, so events before wiring do
 * nothing. Queue taps go from the adapter built in initLazyValue to onQueueItemClicked.
 * onQueueItemSwipedAway turns a swiped position into the adapter's item for onQueueItemSwiped.
 * Positions and durations are milliseconds on the seek bar.
 */
package se.synenia.media.reader.audio

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.synenia.media.reader.R
import se.synenia.media.reader.activity.AudioQueueAdapter
import se.synenia.media.reader.audio.AudioPlayerView.AudioQueueItemModel
import unnamed.PairClickDispatcher
import unnamed.DelegatingSupplier
import unnamed.SwitchedInvoker

/**
 * The full audio player: the item played with its position, the controls, and the queue, whose
 * items play on a tap and leave it on a swipe.
 */
class AudioMaxiPlayerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Each callback is read when its event fires, not when it is bound, so a setter called after
     * init still reaches buttons bound in init.
     */
    private var onClose = {}
    private var onControl = {}
    private var onSkipBack = {}
    private var onSkipForward = {}
    private var onNext = {}
    private var onPrevious = {}
    private var onSeekTo: (Long) -> Unit = {}
    private var onQueueItemSwiped: (AudioQueueItemModel) -> Unit = {}
    private var onClearQueue = {}
    private var onQueueItemClicked: (AudioQueueItemModel) -> Unit = {}
    /**
     * Built on first access, which is init setting it as the queue's adapter.
     */
    private val queueAdapter: AudioQueueAdapter by lazy(DelegatingSupplier(this, 5) as () -> AudioQueueAdapter)
    private val title: TextView
    private val seekBar: SeekBar
    private val control: Button

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        inflate(context, R.layout.view_audio_player_maxi, this)
        title = findViewById<TextView>(R.id.audio_maxi_title)!!
        seekBar = findViewById<SeekBar>(R.id.audio_seek_bar)!!
        control = findViewById<Button>(R.id.audio_maxi_control_button)!!
        bindAction(R.id.audio_close_button) { onClose() }
        bindAction(R.id.audio_maxi_control_button) { onControl() }
        bindAction(R.id.audio_skip_back_button) { onSkipBack() }
        bindAction(R.id.audio_skip_forward_button) { onSkipForward() }
        bindAction(R.id.audio_next_button) { onNext() }
        bindAction(R.id.audio_previous_button) { onPrevious() }
        bindAction(R.id.audio_clear_queue_button) { onClearQueue() }
        // Seeks only when the user lets go of the thumb, so dragging does not seek on every
        // progress step. Progress is in the same milliseconds as seekBar.max.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit
            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = onSeekTo(seekBar.progress.toLong())
        })
        val queue = findViewById<RecyclerView>(R.id.audio_queue)!!
        queue.layoutManager = LinearLayoutManager(context)
        queue.adapter = queueAdapter
        // No drag directions and both horizontal swipe directions; onMove returns false, so items
        // cannot be reordered.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(view: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false
            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                SwitchedInvoker(1, queueAdapter, this@AudioMaxiPlayerView).invoke(holder.bindingAdapterPosition)
            }
        }).attachToRecyclerView(queue)
    }

    private fun bindAction(id: Int, action: () -> Unit) =
        findViewById<View>(id)!!.setOnClickListener(PairClickDispatcher(2, this, action))

    /**
     * Duration and position are Long milliseconds narrowed to Int for the seek bar. The title is
     * cleared when no item is playing.
     */
    fun updatePlayerModel(model: AudioPlayerUiModel) {
        val state = model.playerState
        title.text = state.item?.title
        control.setText(if (state.isPlaying) R.string.audio_pause else R.string.audio_play)
        seekBar.max = state.duration.toInt()
        // Goes through updatePosition, the same path that sets only the seek bar's progress.
        updatePosition(this, state.position)
        // Replaces the adapter's items with the current queue.
        queueAdapter.items = state.queue
    }

    /**
     * Each setter replaces the previous callback, so only one listener per event is kept.
     */
    fun setAudioPlayerMaxiCloseClickListener(listener: () -> Unit) { onClose = listener }
    fun setOnControlButtonClickListener(listener: () -> Unit) { onControl = listener }
    fun setOnSkipBackClicked(listener: () -> Unit) { onSkipBack = listener }
    fun setOnSkipForwardClicked(listener: () -> Unit) { onSkipForward = listener }
    fun setOnNextClicked(listener: () -> Unit) { onNext = listener }
    fun setOnPreviousClicked(listener: () -> Unit) { onPrevious = listener }
    fun setOnSeekToListener(listener: (Long) -> Unit) { onSeekTo = listener }
    fun setOnQueueItemSwipedToDismissListener(listener: (AudioQueueItemModel) -> Unit) { onQueueItemSwiped = listener }
    fun setOnClearQueueItemsClickedListener(listener: () -> Unit) { onClearQueue = listener }
    fun setOnQueueItemClickedListener(listener: (AudioQueueItemModel) -> Unit) { onQueueItemClicked = listener }

    companion object {
        /**
         * Each queue item tap is passed to whatever onQueueItemClicked holds at tap time.
         */
        @JvmStatic
        fun initLazyValue(view: AudioMaxiPlayerView) = AudioQueueAdapter { view.onQueueItemClicked(it) }

        /**
         * Runs the bound action and ignores the view that was clicked.
         */
        @JvmStatic
        fun onMaxiPlayerActionClicked(view: AudioMaxiPlayerView, action: () -> Unit, clicked: View) = action()

        /**
         * The queue item at the position has been swiped away.
         */
        @JvmStatic
        fun onQueueItemSwipedAway(adapter: AudioQueueAdapter, view: AudioMaxiPlayerView, position: Int): Any {
            // position indexes adapter.items, so it must still be valid in the adapter when the
            // swipe ends.
            view.onQueueItemSwiped(adapter.items[position])
            return Unit
        }

        @JvmStatic
        fun updatePosition(view: AudioMaxiPlayerView, position: Long): Any {
            // Narrowed to Int, as seekBar.max is in updatePlayerModel. For example, 90_500 ms puts
            // the thumb at 90500 of a 180000 max for a three-minute item.
            view.seekBar.progress = position.toInt()
            return Unit
        }
    }
}
