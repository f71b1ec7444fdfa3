/*
 * Builds a banner part entirely in code: an image on top, then one text row for each link, in a
 * vertical LinearLayout. The image is clickable only when the part has a target, and it is loaded
 * only when the part has an image id. onBannerTargetClicked and onBannerLinkClicked both open
 * their URL in another app through an ACTION_VIEW intent. The part is marked finished as soon as
 * its view is built.
 */
package se.synenia.media.reader.widget.startpage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import se.synenia.media.reader.imageloader.StartPageMediaModel
import se.synenia.media.reader.imageloader.StartPageMediaModelLoader
import se.synenia.prenly.domain.model.startpage.StartPagePartBanner
import se.synenia.prenly.domain.model.startpage.banner.BannerTarget
import se.synenia.prenly.domain.model.startpage.banner.BannerTargetLink
import unnamed.PairClickDispatcher

/**
 * A banner: a start page image that opens its target in the browser, with links below it.
 */
class BannerStartPageComponent(private val checksum: String, private val part: StartPagePartBanner) : StartPageProgressComponent() {

    override fun create(context: Context, scrollView: ViewGroup, startPageView: StartPageView, savedInstanceState: Bundle?, keyPrefix: String): View {
        val params = part.params
        val image = ImageView(context).apply {
            // With the width set to MATCH_PARENT and the height to WRAP_CONTENT, adjustViewBounds
            // makes the image's height follow its aspect ratio.
            adjustViewBounds = true
            params.target?.let { target -> setOnClickListener(PairClickDispatcher(6, this@BannerStartPageComponent, target)) }
        }
        params.image?.let { mediaId ->
            StartPageMediaModelLoader.register(context)
            // Glide is bound to the image view, so the load follows that view's lifecycle. The
            // checksum from the constructor goes into the model together with the media id.
            Glide.with(image).load(StartPageMediaModel(checksum, mediaId)).into(image)
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        params.links.forEach { link ->
            content.addView(TextView(context).apply {
                text = link.title
                setPadding(24, 12, 24, 12)
                // Each link row gets its own dispatcher, built with the component and that row's
                // link.
                setOnClickListener(PairClickDispatcher(5, this@BannerStartPageComponent, link))
            })
        }
        // The banner is finished right away because everything it shows comes from part.params and
        // nothing has to be fetched.
        setFinished(true)
        return content
    }

    companion object {
        @JvmStatic
        fun onBannerLinkClicked(component: BannerStartPageComponent, link: BannerTargetLink, view: View) = open(view, link.url)

        @JvmStatic
        fun onBannerTargetClicked(component: BannerStartPageComponent, target: BannerTarget, view: View) = open(view, target.url)

        private fun open(view: View, url: String) =
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
