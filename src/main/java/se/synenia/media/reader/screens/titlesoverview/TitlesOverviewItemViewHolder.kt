/*
 * Shows titles as rows of a RecyclerView built in code: a logo, the name in the remaining width
 * and a favourite toggle at the end. The Adapter holds the list, creates holders through create
 * and fills them through bind. bind loads the logo with Glide and sets the toggle's Compose
 * content. The row tap is wired on each bind in onBindViewHolder, while onToggle is handed to each
 * holder once, when it is created.
 */
package se.synenia.media.reader.screens.titlesoverview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import se.synenia.media.reader.R
import se.synenia.media.reader.screens.adapter.items.TitleOverviewItem
import se.synenia.media.reader.ui.view.FavoriteToggle
import se.synenia.media.reader.utils.Preferences
import unnamed.PairClickDispatcher

/**
 * One title in a list: its logo, its name and its favourite toggle. A tap on the row hands the
 * item to onClick, a tap on the toggle hands it with the state asked for to onToggle.
 */
class TitlesOverviewItemViewHolder private constructor(
    itemView: View,
    private val logo: ImageView,
    private val name: TextView,
    private val toggle: ComposeView,
    private val onToggle: (TitleOverviewItem, Boolean) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The titles in a list, in the order given.
     */
    class Adapter(
        private val onClick: (TitleOverviewItem) -> Unit,
        private val onToggle: (TitleOverviewItem, Boolean) -> Unit,
    ) : RecyclerView.Adapter<TitlesOverviewItemViewHolder>() {
        private var items: List<TitleOverviewItem> = emptyList()

        fun setItems(items: List<TitleOverviewItem>) {
            this.items = items
            // Every row is rebound, since the old and new lists are not compared.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = create(parent, onToggle)

        override fun onBindViewHolder(holder: TitlesOverviewItemViewHolder, position: Int) {
            val item = items[position]
            // Set on each bind because holders are recycled: a holder moved to another position
            // gets a listener carrying that position's item.
            holder.itemView.setOnClickListener(PairClickDispatcher(17, onClick, item))
            bind(holder, item)
        }
    }

    companion object {
        private const val LOGO_HEIGHT_DP = 48

        fun create(parent: ViewGroup, onToggle: (TitleOverviewItem, Boolean) -> Unit): TitlesOverviewItemViewHolder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            val logo = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            val name = TextView(context)
            val toggle = ComposeView(context)
            val row = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding((8 * density).toInt(), 0, 0, 0)
                // LOGO_HEIGHT_DP * 2 dp wide and LOGO_HEIGHT_DP dp high; at density 2.0 that is 48
                // * 2 * 2 = 192 by 48 * 2 = 96 pixels.
                addView(logo, LinearLayout.LayoutParams((LOGO_HEIGHT_DP * 2 * density).toInt(), (LOGO_HEIGHT_DP * density).toInt()))
                // Width 0 with weight 1 gives the name whatever the logo and toggle leave, so a
                // long name cannot push the toggle out of the row.
                addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(toggle)
                // RecyclerView.LayoutParams because the row itself is the item view; it fills the
                // list's width.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return TitlesOverviewItemViewHolder(row, logo, name, toggle, onToggle)
        }

        @JvmStatic
        fun bind(holder: TitlesOverviewItemViewHolder, item: TitleOverviewItem) {
            holder.name.text = item.title.name
            val logo = item.title.logo
            val request = Glide.with(holder.logo)
            if (logo != null && logo.canBeDownloaded()) {
                request.load(Preferences.getMediaHostUrl() + logo.id).placeholder(R.drawable.issue_thumbnail_placeholder).into(holder.logo)
            } else {
                // Cancels any load started for an earlier item on this recycled view, so that
                // image cannot replace the placeholder later.
                request.clear(holder.logo)
                holder.logo.setImageResource(R.drawable.issue_thumbnail_placeholder)
            }
            // Replaced on every bind, so a recycled toggle shows and reports this item, not the
            // one bound before.
            holder.toggle.setContent { FavoriteToggle(item.isFavorite, { holder.onToggle(item, it) }) }
        }

        /**
         * The view is ignored; only the item reaches onClick.
         */
        @JvmStatic
        fun onTitleOverviewItemClicked(onClick: (TitleOverviewItem) -> Unit, item: TitleOverviewItem, view: View) = onClick(item)
    }
}
