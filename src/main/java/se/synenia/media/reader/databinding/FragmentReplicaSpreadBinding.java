/*
 * Holds the root LinearLayout of a two-page spread and its first and second ReplicaPageView, found
 * by id once when bind builds the object. Only bind creates it. It inflates nothing, and a root of
 * any other type makes its cast throw ClassCastException.
 */
package se.synenia.media.reader.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import se.synenia.media.reader.R;
import se.synenia.media.reader.replica.screens.ReplicaPageView;

/**
 * The view binding of res/layout/fragment_replica_spread.xml, as view binding generates it.
 */
public final class FragmentReplicaSpreadBinding {

    @NonNull private final LinearLayout rootView;
    @NonNull public final ReplicaPageView firstPage;
    @NonNull public final ReplicaPageView secondPage;
    @NonNull public final LinearLayout zoomView;

    private FragmentReplicaSpreadBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        firstPage = rootView.findViewById(R.id.first_page);
        secondPage = rootView.findViewById(R.id.second_page);
        // zoomView is the same object as the root, not a child view.
        zoomView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReplicaSpreadBinding bind(@NonNull View rootView) {
        return new FragmentReplicaSpreadBinding((LinearLayout) rootView);
    }
}
