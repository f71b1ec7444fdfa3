package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A search view: s is its query field and v0 the query last typed; R is the go button, T the
 * voice button (u0 when voice search is on), n0 whether the view is collapsed to its icon.
 */
public class SearchView extends LinearLayout {
    public final EditText s;
    public final View R;
    public final View T;
    public final View closeButton;
    public final View submitArea;
    public CharSequence v0;
    public boolean u0;
    public boolean n0;

    public SearchView(Context context, EditText queryField, View goButton, View voiceButton, View closeButton, View submitArea) {
        super(context);
        this.s = queryField;
        this.R = goButton;
        this.T = voiceButton;
        this.closeButton = closeButton;
        this.submitArea = submitArea;
    }

    /**
     * Shows the go button while there is text to submit.
     */
    public void x(boolean hasText) {
        this.R.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the close button while the query field holds text.
     */
    public void t() {
        this.closeButton.setVisibility(TextUtils.isEmpty(this.s.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the submit area while its go or voice button shows.
     */
    public void w() {
        boolean shown = this.R.getVisibility() == View.VISIBLE || this.T.getVisibility() == View.VISIBLE;
        this.submitArea.setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
