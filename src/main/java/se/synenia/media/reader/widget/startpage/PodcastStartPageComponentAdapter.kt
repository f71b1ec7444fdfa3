/*
 * Shows a podcast block's episode rows and turns taps into PodcastComponentAction values for
 * onAction. Setting items replaces the whole list and rebinds every row, so each row's icons,
 * descriptions and click actions come from the item as it stood at its last bind.
 * onCreateViewHolder sets the premium badge's Compose content once per row, and onBindViewHolder
 * only shows or hides it.
 */
package se.synenia.media.reader.widget.startpage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import se.synenia.media.reader.R
import se.synenia.media.reader.ui.util.setContentWithKoin
import se.synenia.media.reader.utils.formatDate

/**
 * The episode rows of the podcast block. A tap on a row opens its episode; its buttons play or
 * pause it and put it in or take it out of the playlist.
 */
class PodcastStartPageComponentAdapter(private val onAction: (PodcastComponentAction) -> Unit) :
    RecyclerView.Adapter<PodcastStartPageComponentAdapter.ViewHolder>() {

    var items: List<PodcastEpisodeItem> = emptyList()
        set(value) {
            field = value
            // Redraws every row, so a change to one item's isPlaying or inPlaylist reaches the
            // screen only by assigning a new list here.
            notifyDataSetChanged()
        }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup throws if the row layout lacks that id.
         */
        val premiumBadge: ComposeView = view.findViewById<ComposeView>(R.id.premium_badge)!!
        val title: TextView = view.findViewById<TextView>(R.id.episode_title)!!
        val info: TextView = view.findViewById<TextView>(R.id.episode_info)!!
        val playButton: ImageButton = view.findViewById<ImageButton>(R.id.play_button)!!
        val queueButton: ImageButton = view.findViewById<ImageButton>(R.id.queue_button)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_start_page_podcast_episode, parent, false)
    ).apply { premiumBadge.setContentWithKoin(themedStartPageContent) }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val episode = item.episode
        val context = holder.itemView.context
        // GONE gives the badge's space to the title on non-premium episodes.
        holder.premiumBadge.visibility = if (episode.premium) View.VISIBLE else View.GONE
        holder.title.text = episode.title
        holder.info.text = context.getString(R.string.podcast_episode_info, episode.podcastName, episode.publicationDate.formatDate())
        // The listeners capture this bind's item, so a tap reports the state that was drawn.
        holder.itemView.setOnClickListener { onAction(PodcastComponentAction.OpenEpisode(item)) }

        holder.playButton.setImageResource(if (item.isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
        holder.playButton.contentDescription = context.getString(if (item.isPlaying) R.string.pause else R.string.play)
        holder.playButton.setOnClickListener {
            // For example, an item with isPlaying = true draws the pause icon, reads as "pause"
            // and sends PauseEpisode. An item that is not playing sends PlayEpisode.
            onAction(if (item.isPlaying) PodcastComponentAction.PauseEpisode(item) else PodcastComponentAction.PlayEpisode(item))
        }

        holder.queueButton.setImageResource(if (item.inPlaylist) android.R.drawable.ic_delete else android.R.drawable.ic_input_add)
        holder.queueButton.contentDescription =
            context.getString(if (item.inPlaylist) R.string.remove_from_playlist else R.string.add_to_playlist)
        holder.queueButton.setOnClickListener {
            // For example, an episode that is already queued shows the delete icon and sends
            // RemoveQueuedEpisode. Otherwise it shows the add icon and sends QueueEpisode.
            onAction(if (item.inPlaylist) PodcastComponentAction.RemoveQueuedEpisode(item) else PodcastComponentAction.QueueEpisode(item))
        }
    }
}
