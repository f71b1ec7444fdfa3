/*
 * Binds a first page or a spread into a row with two page images and a label. Thumbnails are
 * loaded with Glide from the media host URL followed by the media id. The background marks the
 * selected entry, and a still-loading entry is drawn at half opacity. The companion's
 * onFirstPageClicked reports a first page by its own page number.
 */
package se.synenia.media.reader.screens.replicaoverview.adapter.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import se.synenia.media.reader.R
import se.synenia.media.reader.screens.replicaoverview.adapter.items.FirstPageItem
import se.synenia.media.reader.screens.replicaoverview.adapter.items.OverviewItem
import se.synenia.media.reader.screens.replicaoverview.adapter.items.SpreadItem
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.model.Media
import unnamed.PairClickDispatcher

/**
 * A first page or a spread of the overview: its thumbnails and page numbers; the selected one is
 * marked, one still loading is dimmed.
 */
class ReplicaOverviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val leftPage: ImageView = view.findViewById(R.id.left_page)!!
    private val rightPage: ImageView = view.findViewById(R.id.right_page)!!
    private val label: TextView = view.findViewById(R.id.page_label)!!

    fun bind(item: OverviewItem, listener: PageClickListener) {
        // Set on every bind because holders are reused, so a row bound earlier as selected must be
        // cleared.
        itemView.setBackgroundColor(if (item.isSelected) Color.LTGRAY else Color.TRANSPARENT)
        when (item) {
            is FirstPageItem -> {
                show(leftPage, item.image)
                show(rightPage, null)
                // When the title is shown, the label has the issue name and the page number on two
                // lines; otherwise it has only the number.
                label.text = if (item.showTitle()) "${item.name}\n${item.pageNumber}" else item.pageNumber.toString()
                itemView.alpha = if (item.isLoading) 0.5f else 1f
                itemView.setOnClickListener(PairClickDispatcher(12, listener, item))
            }
            is SpreadItem -> {
                show(leftPage, item.leftMedia)
                show(rightPage, item.rightMedia)
                // Page numbers 2 and 3 give "2-3". A missing right page, numbered 0, gives just
                // "2".
                label.text = listOf(item.leftPageNumber, item.rightPageNumber).filter { it > 0 }.joinToString("-")
                itemView.alpha = if (item.isLoading) 0.5f else 1f
                // A spread is reported by its left page number.
                itemView.setOnClickListener { listener.onPageClicked(item.issueIdentifier, item.spreadId, item.leftPageNumber) }
            }
        }
    }

    private fun show(view: ImageView, media: Media?) {
        // A null media hides the view. A first page always hides the right image.
        view.isVisible = media != null
        if (media != null) Glide.with(view).load(Preferences.getMediaHostUrl() + media.id).into(view)
    }

    companion object {
        /**
         * The view argument is not used.
         */
        @JvmStatic
        fun onFirstPageClicked(listener: PageClickListener, item: FirstPageItem, view: View) =
            listener.onPageClicked(item.issueIdentifier, item.spreadId, item.pageNumber)
    }
}
