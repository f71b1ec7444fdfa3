/*
 * One click-listener class shared by the settings screen's views, with each instance bound to a
 * fragment and a fixed index. onClick forwards the fragment and the clicked view to the static
 * SettingsFragment handler chosen by that index, covering auto-delete, cache clearing, rating,
 * options, policy, voice selection, auto-download, subscriptions, error code, notifications,
 * instructions, licences and the Cmp entry.
 */
package unnamed;

import android.view.View;

import se.synenia.media.reader.screens.settings.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {
   /**
    * Values 0 to 12 select a named handler; any other value, negatives included, falls through to
    * the version-label handler.
    */
   public final int index;
   public final SettingsFragment fragment;

   public SettingsClickListener(SettingsFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Each case returns right after its call, so exactly one handler runs per click; e.g. index
      // 5 calls onVoiceSelectClicked.
      switch (this.index) {
         case 0:
            SettingsFragment.onAutoDeleteClicked(this.fragment, view);
            return;
         case 1:
            SettingsFragment.onClearCacheClicked(this.fragment, view);
            return;
         case 2:
            SettingsFragment.onRateAppClicked(this.fragment, view);
            return;
         case 3:
            SettingsFragment.onOptionClicked(this.fragment, view);
            return;
         case 4:
            SettingsFragment.onPolicyClicked(this.fragment, view);
            return;
         case 5:
            SettingsFragment.onVoiceSelectClicked(this.fragment, view);
            return;
         case 6:
            SettingsFragment.onAutoDownloadClicked(this.fragment, view);
            return;
         case 7:
            SettingsFragment.onManageSubscriptionsClicked(this.fragment, view);
            return;
         case 8:
            SettingsFragment.onErrorCodeClicked(this.fragment, view);
            return;
         case 9:
            SettingsFragment.onNotificationSettingsClicked(this.fragment, view);
            return;
         case 10:
            SettingsFragment.onInstructionsClicked(this.fragment, view);
            return;
         case 11:
            SettingsFragment.onLicensesClicked(this.fragment, view);
            return;
         case 12:
            SettingsFragment.onCmpClicked(this.fragment, view);
            return;
         default:
            SettingsFragment.onVersionLabelClicked(this.fragment, view);
      }
   }
}
