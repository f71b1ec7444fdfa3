package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A search view: searchSrcTextView is its query field and userQuery the query last typed;
 * goButton is the go button, voiceButton the voice button (voiceButtonEnabled when voice search is
 * on), iconified whether the view is collapsed to its icon.
 */
public class SearchView extends LinearLayout {
    public final EditText searchSrcTextView;
    public final View goButton;
    public final View voiceButton;
    public final View closeButton;
    public final View submitArea;
    public CharSequence userQuery;
    public boolean voiceButtonEnabled;
    public boolean iconified;

    public SearchView(Context context, EditText queryField, View goButton, View voiceButton, View closeButton, View submitArea) {
        super(context);
        this.searchSrcTextView = queryField;
        this.goButton = goButton;
        this.voiceButton = voiceButton;
        this.closeButton = closeButton;
        this.submitArea = submitArea;
    }

    /**
     * Shows the go button while there is text to submit.
     */
    public void updateSubmitButton(boolean hasText) {
        this.goButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the close button while the query field holds text.
     */
    public void updateCloseButton() {
        this.closeButton.setVisibility(TextUtils.isEmpty(this.searchSrcTextView.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the submit area while its go or voice button shows.
     */
    public void updateSubmitArea() {
        boolean shown = this.goButton.getVisibility() == View.VISIBLE || this.voiceButton.getVisibility() == View.VISIBLE;
        this.submitArea.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
