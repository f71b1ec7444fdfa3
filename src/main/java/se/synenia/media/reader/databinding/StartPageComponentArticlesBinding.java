/*
 * Binds a start page block: a root LinearLayout holding a RecyclerView named articles and a
 * ProgressBar. bind finds both by id inside the root and passes them to the constructor. inflate
 * builds the layout against the parent without attaching it, attaches it only when asked, then
 * binds.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import se.synenia.media.reader.R;

/**
 * The view binding of res/layout/start_page_component_articles.xml, as view binding generates it.
 */
public final class StartPageComponentArticlesBinding {

    @NonNull private final LinearLayout rootView;
    @NonNull public final RecyclerView articles;
    @NonNull public final ProgressBar progress;

    private StartPageComponentArticlesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView articles,
                                              @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.articles = articles;
        this.progress = progress;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StartPageComponentArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent is used here only to derive the root's layout params. false keeps the
        // inflater from adding the view; the next step adds it when attachToParent is true.
        View root = inflater.inflate(R.layout.start_page_component_articles, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StartPageComponentArticlesBinding bind(@NonNull View rootView) {
        return new StartPageComponentArticlesBinding((LinearLayout) rootView, rootView.findViewById(R.id.articles),
                rootView.findViewById(R.id.progress));
    }
}
