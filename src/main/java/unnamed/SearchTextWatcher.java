/*
 * A text watcher for two search widgets chosen by variant, where only onTextChanged does anything;
 * the other two callbacks return at once for both variants. Variant 0 keeps a SearchView in step
 * with its query field: it stores the text, then updates the submit, voice, go and close buttons
 * and the submit area. Any other variant shows the clear button inside container while the text is
 * non-empty and hides it otherwise.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import unnamed.SearchView;

public final class SearchTextWatcher implements TextWatcher {
    public final ViewGroup container;
    public final int variant;

    public SearchTextWatcher(ViewGroup container, int variant) {
        this.variant = variant;
        this.container = container;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.variant) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean showAlternate;
        // GONE by default; it becomes VISIBLE only when showAlternate is set.
        int visibility = View.GONE;
        ViewGroup viewGroup = this.container;
        boolean hasText = true;
        switch (this.variant) {
            case 0:
                SearchView searchView = (SearchView) viewGroup;
                // The query is read from the field itself rather than from charSequence.
                Editable text = searchView.searchSrcTextView.getText();
                searchView.userQuery = text;
                // hasText is false for null or empty text; text made only of spaces still counts
                // as text.
                if (TextUtils.isEmpty(text)) {
                    hasText = false;
                }
                searchView.updateSubmitButton(hasText);
                // voiceButton is shown and goButton hidden only when voiceButtonEnabled is set, iconified is
                // clear and the field is empty. Otherwise voiceButton is hidden and goButton left as it was.
                if (!searchView.voiceButtonEnabled || searchView.iconified || hasText) {
                    showAlternate = false;
                } else {
                    searchView.goButton.setVisibility(View.GONE);
                    showAlternate = true;
                }
                if (showAlternate) {
                    visibility = View.VISIBLE;
                }
                searchView.voiceButton.setVisibility(visibility);
                // The close button and submit area are updated after the voice and go buttons have
                // changed.
                searchView.updateCloseButton();
                searchView.updateSubmitArea();
                charSequence.toString();
                return;
            default:
                // e.g. typing one letter gives length 1 and shows the clear button; deleting it
                // back to length 0 hides it again.
                viewGroup.findViewById(com.google.android.material.R.id.open_search_view_clear_button).setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
