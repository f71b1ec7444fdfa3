package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import unnamed.SearchView;

/**
 * Variant 0 drives an AppCompat SearchView and any other value a Material SearchView; only
 * onTextChanged does work.
 */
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
        // 8 and 0 are View.GONE and View.VISIBLE.
        int visibility = 8;
        ViewGroup viewGroup = this.container;
        boolean hasText = true;
        switch (this.variant) {
            case 0:
                SearchView searchView = (SearchView) viewGroup;
                Editable text = searchView.s.getText();
                // The latest text is stored on the view before any visibility is recomputed.
                searchView.v0 = text;
                if (TextUtils.isEmpty(text)) {
                    hasText = false;
                }
                searchView.x(hasText);
                // T is shown and R hidden only when u0 is set, n0 is clear and the field is empty.
                // Otherwise T is hidden and R left as it was.
                if (!searchView.u0 || searchView.n0 || hasText) {
                    showAlternate = false;
                } else {
                    searchView.R.setVisibility(8);
                    showAlternate = true;
                }
                if (showAlternate) {
                    visibility = 0;
                }
                searchView.T.setVisibility(visibility);
                searchView.t();
                searchView.w();
                charSequence.toString();
                return;
            default:
                viewGroup.findViewById(com.google.android.material.R.id.open_search_view_clear_button).setVisibility(charSequence.length() > 0 ? 0 : 8);
                return;
        }
    }
}
