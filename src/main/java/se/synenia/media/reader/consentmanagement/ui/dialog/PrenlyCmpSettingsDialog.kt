/*
 * Shows the purposes of a PrenlyCmp as a checklist, starting from the stored grants. The purposes
 * travel as enum names in the arguments, so the dialog can be rebuilt from them.
 * applyConsentStorage turns a chosen list into a full map of grants for the storage.
 */
package se.synenia.media.reader.consentmanagement.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import se.synenia.media.reader.R
import se.synenia.media.reader.consentmanagement.PrenlyConsentStorage
import se.synenia.prenly.domain.consentmanagement.Cmp
import se.synenia.prenly.domain.consentmanagement.PrenlyCmp
import unnamed.SwitchLambda

/**
 * The app's own consent platform: the purposes it asks about, each to grant or refuse.
 */
class PrenlyCmpSettingsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With cancelling off and only a save button, the dialog closes only through that button.
        isCancelable = false
        // Rebuilds the configuration from the enum names that newInstance stored; a name with no
        // matching Purpose makes valueOf throw.
        val cmp = PrenlyCmp(requireArguments().getStringArray(ARG_PURPOSES)!!.map { Cmp.Purpose.valueOf(it) })
        val storage = PrenlyConsentStorage(requireContext())
        // Mandatory purposes start checked, because isGranted counts them as granted.
        val checked = BooleanArray(cmp.purposes.size) { storage.isGranted(cmp.purposes[it]) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.cmp_settings_title)
            .setMultiChoiceItems(cmp.purposes.map { it.id }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(R.string.cmp_settings_save) { _, _ ->
                SwitchLambda(9, cmp, cmp.purposes.filterIndexed { i, _ -> checked[i] }).invoke(storage)
            }
            .create()
    }

    companion object {
        const val TAG = "PrenlyCmpSettingsDialog"
        private const val ARG_PURPOSES = "purposes"

        /**
         * Stores enum names, which onCreateDialog reads back with valueOf.
         */
        fun newInstance(cmp: PrenlyCmp) = PrenlyCmpSettingsDialog().apply {
            arguments = bundleOf(ARG_PURPOSES to cmp.purposes.map { it.name }.toTypedArray())
        }

        /**
         * Grants the chosen purposes of the platform and refuses its others.
         */
        @JvmStatic
        fun applyConsentStorage(cmp: PrenlyCmp, purposes: List<*>, storage: PrenlyConsentStorage) {
            // Every purpose of the platform gets an entry. For example, platform purposes [A, B]
            // with chosen [B] save A false and B true.
            storage.save(cmp.purposes.associateWith { it in purposes })
        }
    }
}
