/*
 * Gives typed access to the views of the settings screen. inflate builds the layout, bind finds
 * each view by id inside the root, and the private constructor only stores what bind found. Rows
 * typed as ItemSettingsBinding are each wrapped in their own binding, whose status and text are
 * found inside that row alone. Every view is found once and never looked up again, so a view
 * replaced after bind is not seen through this object.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.synenia.media.reader.R;

/**
 * The view binding of res/layout/fragment_settings.xml, as view binding generates it.
 */
public final class FragmentSettingsBinding {

    @NonNull private final LinearLayout rootView;
    /**
     * Rows like this one are whole item_settings rows. Their inner views are reached as
     * automaticDeleteButton.status and automaticDeleteButton.text.
     */
    @NonNull public final ItemSettingsBinding automaticDeleteButton;
    @NonNull public final ItemSettingsBinding automaticDownloadButton;
    /**
     * This is the only nullable field. It is null when the inflated layout holds no view with the
     * cache_size_text id, so callers must check it before use.
     */
    @Nullable public final TextView cacheSizeText;
    @NonNull public final ItemSettingsBinding cmpSettingsButton;
    @NonNull public final TextView deleteAccount;
    @NonNull public final LinearLayout deleteDownloadsButton;
    @NonNull public final TextView downloadsText;
    @NonNull public final LinearLayout holderTts;
    @NonNull public final ItemSettingsBinding licencesButton;
    @NonNull public final TextView loginButton;
    @NonNull public final TextView manageSubscriptions;
    @NonNull public final ItemSettingsBinding notificationSettings;
    @NonNull public final ItemSettingsBinding policyButton;
    @NonNull public final ItemSettingsBinding rateAppButton;
    @NonNull public final TextView sendDiagnosticButton;
    @NonNull public final ScrollView settingItemsScrollHost;
    @NonNull public final TextView settingsTopBar;
    @NonNull public final ItemSettingsBinding showInstructionsButton;
    @NonNull public final TextView supportText;
    @NonNull public final TextView versionText;
    @NonNull public final ItemSettingsBinding voiceButton;

    /**
     * Parameters come in the same order as bind's arguments. Many share a type (TextView,
     * ItemSettingsBinding), so two swapped arguments still compile but bind the wrong views.
     */
    private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull ItemSettingsBinding automaticDeleteButton, @NonNull ItemSettingsBinding automaticDownloadButton, @Nullable TextView cacheSizeText, @NonNull ItemSettingsBinding cmpSettingsButton, @NonNull TextView deleteAccount, @NonNull LinearLayout deleteDownloadsButton, @NonNull TextView downloadsText, @NonNull LinearLayout holderTts, @NonNull ItemSettingsBinding licencesButton, @NonNull TextView loginButton, @NonNull TextView manageSubscriptions, @NonNull ItemSettingsBinding notificationSettings, @NonNull ItemSettingsBinding policyButton, @NonNull ItemSettingsBinding rateAppButton, @NonNull TextView sendDiagnosticButton, @NonNull ScrollView settingItemsScrollHost, @NonNull TextView settingsTopBar, @NonNull ItemSettingsBinding showInstructionsButton, @NonNull TextView supportText, @NonNull TextView versionText, @NonNull ItemSettingsBinding voiceButton) {
        this.rootView = rootView;
        this.automaticDeleteButton = automaticDeleteButton;
        this.automaticDownloadButton = automaticDownloadButton;
        this.cacheSizeText = cacheSizeText;
        this.cmpSettingsButton = cmpSettingsButton;
        this.deleteAccount = deleteAccount;
        this.deleteDownloadsButton = deleteDownloadsButton;
        this.downloadsText = downloadsText;
        this.holderTts = holderTts;
        this.licencesButton = licencesButton;
        this.loginButton = loginButton;
        this.manageSubscriptions = manageSubscriptions;
        this.notificationSettings = notificationSettings;
        this.policyButton = policyButton;
        this.rateAppButton = rateAppButton;
        this.sendDiagnosticButton = sendDiagnosticButton;
        this.settingItemsScrollHost = settingItemsScrollHost;
        this.settingsTopBar = settingsTopBar;
        this.showInstructionsButton = showInstructionsButton;
        this.supportText = supportText;
        this.versionText = versionText;
        this.voiceButton = voiceButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater makes no layout params for the root, so the root's layout_width
     * and layout_height from the XML are dropped until a parent adds it.
     */
    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params of the parent's type for the root,
        // while false keeps the view detached. It is added below only when asked.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind works the same on a detached or an attached root, since its lookups only search the
        // root's own subtree.
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsBinding bind(@NonNull View rootView) {
        // Each ItemSettingsBinding.bind gets the row view found by its id. If that id is absent,
        // the row is null and the nested bind throws NullPointerException when it searches it. The
        // cast makes a root that is not a LinearLayout throw ClassCastException.
        return new FragmentSettingsBinding((LinearLayout) rootView,
                ItemSettingsBinding.bind(rootView.findViewById(R.id.automatic_delete_button)),
                ItemSettingsBinding.bind(rootView.findViewById(R.id.automatic_download_button)),
                rootView.findViewById(R.id.cache_size_text),
                ItemSettingsBinding.bind(rootView.findViewById(R.id.cmp_settings_button)),
                rootView.findViewById(R.id.delete_account),
                rootView.findViewById(R.id.delete_downloads_button),
                rootView.findViewById(R.id.downloads_text),
                rootView.findViewById(R.id.holder_tts),
                ItemSettingsBinding.bind(rootView.findViewById(R.id.licences_button)),
                rootView.findViewById(R.id.login_button),
                rootView.findViewById(R.id.manage_subscriptions),
                ItemSettingsBinding.bind(rootView.findViewById(R.id.notification_settings)),
                ItemSettingsBinding.bind(rootView.findViewById(R.id.policy_button)),
                ItemSettingsBinding.bind(rootView.findViewById(R.id.rate_app_button)),
                rootView.findViewById(R.id.send_diagnostic_button),
                rootView.findViewById(R.id.setting_items_scroll_host),
                rootView.findViewById(R.id.settings_top_bar),
                ItemSettingsBinding.bind(rootView.findViewById(R.id.show_instructions_button)),
                rootView.findViewById(R.id.support_text),
                rootView.findViewById(R.id.version_text),
                ItemSettingsBinding.bind(rootView.findViewById(R.id.voice_button)));
    }
}
