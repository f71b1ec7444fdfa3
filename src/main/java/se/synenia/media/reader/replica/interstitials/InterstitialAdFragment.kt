/*
 * Shows one interstitial ad. newInstance stores the issue identifier and the slot, the slot as
 * JSON text, in the arguments. onViewCreated decodes both, loads the HTML that the view model
 * builds for the slot into the web view, and makes the close button report the slot back to that
 * view model.
 */
package se.synenia.media.reader.replica.interstitials

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlinx.serialization.json.Json
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.synenia.media.reader.R
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * An interstitial ad in the replica pager: its script in a web view, and a button that closes it.
 */
class InterstitialAdFragment : Fragment(R.layout.fragment_interstitial_ad) {

    /**
     * Scoped to the hosting activity, so every fragment of that activity gets the same instance
     * and the same collapse flow.
     */
    private val viewModel: InterstitialAdViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val publicationId = args.getParcelable<IssueIdentifier>(ARG_PUBLICATION_ID)!!
        // AdSlot is serializable, not parcelable, so it travels as a string and must be decoded
        // with the serializer newInstance encoded it with.
        val adSlot = Json.decodeFromString(AdSlot.serializer(), args.getString(ARG_AD_SLOT)!!)
        view.findViewById<WebView>(R.id.ad_view)!!.loadDataWithBaseURL(null, viewModel.script(adSlot), "text/html", "UTF-8", null)
        // Closing only reports the slot; the fragment itself stays until the pager's items change.
        view.findViewById<View>(R.id.close_ad_button)!!.setOnClickListener { viewModel.collapse(publicationId, adSlot) }
    }

    companion object {
        private const val ARG_PUBLICATION_ID = "publication_id"
        private const val ARG_AD_SLOT = "ad_slot"

        fun newInstance(publicationId: IssueIdentifier, adSlot: AdSlot) = InterstitialAdFragment().apply {
            arguments = bundleOf(ARG_PUBLICATION_ID to publicationId, ARG_AD_SLOT to Json.encodeToString(AdSlot.serializer(), adSlot))
        }
    }
}
