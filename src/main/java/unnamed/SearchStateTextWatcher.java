/*
 * Relays text edits to the host's state object, calling beforeChanged before each edit and
 * afterChanged after it. state() is fetched anew on every call, and onTextChanged keeps the
 * adapter's empty default.
 */
package unnamed;

import android.text.Editable;

import com.google.android.material.internal.TextWatcherAdapter;

public final class SearchStateTextWatcher extends TextWatcherAdapter {
    public final SearchHost host;

    public SearchStateTextWatcher(SearchHost searchHost) {
        this.host = searchHost;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.host.state().afterChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.host.state().beforeChanged();
    }
}
