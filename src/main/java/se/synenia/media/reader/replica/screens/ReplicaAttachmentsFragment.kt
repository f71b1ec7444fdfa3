/*
 * Shows an attachment of a publication as a plain image. newInstance stores the issue identifier
 * and the media id in the arguments. onCreateView builds the file path from them and decodes the
 * file into a bitmap on the main thread.
 */
package se.synenia.media.reader.replica.screens

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * A medium attached to a publication in the replica pager, shown from its file.
 */
class ReplicaAttachmentsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val path = StorageUtils.getMediaPath(args.getParcelable<IssueIdentifier>(ARG_PUBLICATION_ID)!!, args.getString(ARG_MEDIA_ID)!!)
        // decodeFile returns null when the file is missing or cannot be decoded, and the image
        // view then stays empty.
        return ImageView(requireContext()).apply { setImageBitmap(BitmapFactory.decodeFile(path)) }
    }

    companion object {
        private const val ARG_PUBLICATION_ID = "publication_id"
        private const val ARG_MEDIA_ID = "media_id"

        fun newInstance(publicationId: IssueIdentifier, attachment: se.synenia.prenly.domain.model.Media) =
            ReplicaAttachmentsFragment().apply { arguments = bundleOf(ARG_PUBLICATION_ID to publicationId, ARG_MEDIA_ID to attachment.id) }
    }
}
