/*
 * Lists the audio player's queue as padded TextView rows. Replacing items redraws every row, and
 * each row's click listener carries the adapter's callback and that row's item.
 */
package se.synenia.media.reader.activity

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.synenia.media.reader.audio.AudioPlayerView.AudioQueueItemModel
import unnamed.PairClickDispatcher

/**
 * The items queued in the audio player; a tap on one plays it.
 */
class AudioQueueAdapter(private val onItemClicked: (AudioQueueItemModel) -> Unit) : RecyclerView.Adapter<AudioQueueAdapter.ItemViewHolder>() {

    /**
     * There is no diffing: every assignment rebinds all rows. The lint suppression covers that
     * full refresh.
     */
    var items: List<AudioQueueItemModel> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemViewHolder(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        // 12 dp in pixels, truncated: density 3.0 gives 36 px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    })

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.title
        // Set on every bind, so a recycled row plays the item bound to it now.
        holder.textView.setOnClickListener(PairClickDispatcher(4, onItemClicked, item))
    }

    class ItemViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {
        companion object {
            /**
             * Forwards the item to the listener; the view is unused.
             */
            @JvmStatic
            fun onQueueItemClicked(listener: (AudioQueueItemModel) -> Unit, item: AudioQueueItemModel, view: View) = listener(item)
        }
    }
}
