/*
 * Builds and binds one issue item in code: a thumbnail with a corner holding download, delete and
 * progress views, and the issue's name below it. create sizes everything from one height in dp.
 * bind stores the issue, sets its name, loads the thumbnail from the media host or shows the
 * placeholder, and passes the issue's identifier to DownloadViewHelper. issueInfo can be set only
 * by bind, so it stays null until the holder is first bound.
 */
package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import se.synenia.media.reader.R
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenly.domain.model.IssueInfo

/**
 * One issue on the start page: its thumbnail with the download controls in a corner, and its name.
 */
class IssueViewHolder private constructor(
    itemView: View,
    private val thumbnail: ImageView,
    private val name: TextView,
    private val downloadViewHelper: DownloadViewHelper,
) : RecyclerView.ViewHolder(itemView) {

    var issueInfo: IssueInfo? = null
        private set

    fun bind(issueInfo: IssueInfo) {
        this.issueInfo = issueInfo
        name.text = issueInfo.name
        val request = Glide.with(thumbnail)
        val media = issueInfo.thumbnail
        // The image is fetched only when the thumbnail exists and can be downloaded. Its URL is
        // the media host URL followed by the media id.
        if (media != null && media.canBeDownloaded()) {
            request.load(Preferences.getMediaHostUrl() + media.id).placeholder(R.drawable.issue_thumbnail_placeholder).into(thumbnail)
        } else {
            // Clearing first cancels any load started for an issue this recycled holder showed
            // before, so that old image cannot replace the placeholder later.
            request.clear(thumbnail)
            thumbnail.setImageResource(R.drawable.issue_thumbnail_placeholder)
        }
        downloadViewHelper.updateViews(issueInfo.identifier)
    }

    companion object {
        /**
         * An issue's view whose thumbnail is heightDp high and three quarters as wide.
         */
        fun create(context: Context, heightDp: Int): IssueViewHolder {
            // Example: with heightDp 128 at density 2.0, the height is 256 px and the padding 8
            // px. The thumbnail is 192 by 256 px, each corner control is 51 px square, and the
            // name is at most 192 px wide.
            val density = context.resources.displayMetrics.density
            val height = (heightDp * density).toInt()
            val padding = (4 * density).toInt()
            val thumbnail = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(R.drawable.issue_thumbnail_placeholder)
            }
            val download = ImageView(context).apply { setImageResource(R.drawable.ic_tab_download) }
            val delete = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_delete) }
            val spinner = ProgressBar(context)
            val corner = FrameLayout(context).apply {
                // All three controls are stacked on the same spot inside the corner frame.
                listOf(download, delete, spinner).forEach { addView(it, FrameLayout.LayoutParams(height / 5, height / 5)) }
            }
            val frame = FrameLayout(context).apply {
                addView(thumbnail, FrameLayout.LayoutParams(height * 3 / 4, height))
                // The corner frame sits at the bottom end of the thumbnail's frame.
                addView(corner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
            }
            val name = TextView(context).apply { maxWidth = height * 3 / 4 }
            val item = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                isFocusable = true
                addView(frame)
                addView(name)
            }
            return IssueViewHolder(item, thumbnail, name, DownloadViewHelper(download, delete, spinner, corner, true))
        }
    }
}
