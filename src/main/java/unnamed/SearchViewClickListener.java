/*
 * Handles a click on a search view according to mode: 0 empties the text, 1 opens the view, and
 * any other value closes it unless it is already closed or closing.
 */
package unnamed;

import android.view.View;

import com.google.android.material.search.SearchView;

/**
 * One listener type serves three buttons; mode selects clear, show() or hide().
 */
public final class SearchViewClickListener implements View.OnClickListener {
    public final int mode; // switch discriminator

    public final SearchView searchView;
    
    
    public SearchViewClickListener(SearchView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    @Override
    public final void onClick(View view) {
        SearchView searchView = this.searchView;
        switch (mode) {
            case 0:
                // Empties the query text before the keyboard is requested.
                searchView.getEditText().setText("");
                // The keyboard is requested only when the view is set to show it automatically;
                // otherwise the click just empties the text.
                if (searchView.isAutoShowKeyboard()) {
                    searchView.requestFocusAndShowKeyboard();
                }
                break;
            case 1: {
                int ignored = 0;
                searchView.show();
                break;
            }
            default: {
                int ignored = 0;
                // Skips hide when the transition state is HIDDEN or HIDING, so a repeated click
                // does not start another hide.
                if (!searchView.getCurrentTransitionState().equals(SearchView.TransitionState.HIDDEN) && !searchView.getCurrentTransitionState().equals(SearchView.TransitionState.HIDING)) {
                    searchView.hide();
                }
                break;
            }
        }
    }
}
