/*
 * Shows one slideshow image. onCreateView returns an empty ImageView right away and decodes the
 * image file on a background thread, then hands the bitmap to the main thread. The view reference
 * exists only between onCreateView and onDestroyView, so applyBitmap drops a bitmap that arrives
 * after the view is gone. newInstance puts the issue and medium into the arguments that
 * onCreateView requires.
 */
package se.synenia.media.reader.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import se.synenia.media.reader.thread.Dispatch
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.prenly.domain.model.IssueIdentifier
import unnamed.DispatchRunnable

/**
 * One image of the slideshow, read from the issue's media on disk.
 */
class SlideshowFragment : Fragment() {

    /**
     * Null whenever there is no view, so a late bitmap is not set on a destroyed view.
     */
    private var imageView: ImageView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments and !! make a fragment built without newInstance throw here.
        val issueIdentifier = BundleCompat.getParcelable(requireArguments(), ARG_ISSUE, IssueIdentifier::class.java)!!
        val path = StorageUtils.getMediaPath(issueIdentifier, requireArguments().getString(ARG_MEDIA))
        Dispatch.async.bg {
            // decodeFile returns null for a missing or unreadable file, and the view then stays
            // empty.
            val bitmap = BitmapFactory.decodeFile(path)
            if (bitmap != null) Dispatch.async.main(DispatchRunnable(14, this, bitmap))
        }
        return ImageView(inflater.context).also { imageView = it }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the view here is what lets applyBitmap's ?. skip late results.
        imageView = null
    }

    companion object {
        private const val ARG_ISSUE = "issue"
        private const val ARG_MEDIA = "media"

        fun newInstance(issueIdentifier: IssueIdentifier, mediaId: String) =
            SlideshowFragment().apply { arguments = bundleOf(ARG_ISSUE to issueIdentifier, ARG_MEDIA to mediaId) }

        @JvmStatic
        fun applyBitmap(fragment: SlideshowFragment, bitmap: Bitmap) {
            fragment.imageView?.setImageBitmap(bitmap)
        }
    }
}
