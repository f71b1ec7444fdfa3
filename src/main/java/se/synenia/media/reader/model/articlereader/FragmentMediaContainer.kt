/*
 * Builds one ImageView per article image in a vertical LinearLayout and fills each in later, when
 * showMedia is called for its medium. show must run first, since it sets media and adds the views;
 * onMediaClicked then opens the slideshow with the whole list, starting at the tapped view's tag.
 */
package se.synenia.media.reader.model.articlereader

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import se.synenia.media.reader.activity.SlideshowActivity
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.prenly.domain.model.Article
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.Media
import unnamed.PairClickDispatcher

/**
 * The images block of an article: each image shows once its file is on disk; a tap opens the
 * images in the slideshow at the one tapped.
 */
class FragmentMediaContainer(templateUuid: String, sequence: Int, parent: ViewGroup, private val issueIdentifier: IssueIdentifier) :
    DocumentFragment(templateUuid, sequence, parent) {

    var media: List<Media> = emptyList()
        private set

    private val images = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }

    override fun show(article: Article, callback: OnTextViewCallback) {
        media = article.images
        media.indices.forEach { index ->
            images.addView(ImageView(parent.context).apply {
                // The tag is the image's index in media, which onMediaClicked passes as the
                // slideshow's start position.
                tag = index
                adjustViewBounds = true
                setOnClickListener(PairClickDispatcher(9, this@FragmentMediaContainer, context))
            })
        }
        parent.addView(images)
    }

    fun showMedia(medium: Media) {
        // A medium not in this article is ignored; its index in media is also its child position,
        // as show added the views in media order.
        val index = media.indexOfFirst { it.id == medium.id }.takeIf { it >= 0 } ?: return
        (images.getChildAt(index) as ImageView).setImageBitmap(BitmapFactory.decodeFile(StorageUtils.getMediaPath(issueIdentifier, medium)))
    }

    companion object {
        @JvmStatic
        fun onMediaClicked(container: FragmentMediaContainer, context: Context, view: View) =
            context.startActivity(SlideshowActivity.intent(context, container.issueIdentifier, container.media, view.tag as Int))
    }
}
