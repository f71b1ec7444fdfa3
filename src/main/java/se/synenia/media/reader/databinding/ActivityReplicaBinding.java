/*
 * Binds the activity_replica layout. bind casts the given root to FrameLayout, and the private
 * constructor looks up seventeen child views by id, one for each public field. The lookups run in
 * the constructor rather than in bind. Only the three-argument inflate exists, so callers pass a
 * parent, which may be null, and an attach flag.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import se.synenia.media.reader.R;
import se.synenia.media.reader.audio.AudioMaxiPlayerView;
import se.synenia.media.reader.touch_dispatcher.ReplicaLayout;

/**
 * The view binding of res/layout/activity_replica.xml, as view binding generates it.
 */
public final class ActivityReplicaBinding {

    @NonNull private final FrameLayout rootView;
    @NonNull public final AudioMaxiPlayerView audioPlayerMaxi;
    @NonNull public final Button audioPlayerButton;
    @NonNull public final Button closeButton;
    @NonNull public final ProgressBar contentProgressBar;
    @NonNull public final ImageView icReplicaNext;
    @NonNull public final ImageView icReplicaPrev;
    @NonNull public final View nextPageView;
    @NonNull public final ProgressBar nextReplicaProgress;
    @NonNull public final TextView pagenumLabel;
    @NonNull public final View prevPageView;
    @NonNull public final ProgressBar prevReplicaProgress;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final LinearLayout replicaBrowseButton;
    @NonNull public final ReplicaLayout replicaLayout;
    @NonNull public final Button replicaOverviewButton;
    @NonNull public final Button shareButton;
    @NonNull public final ViewPager2 viewPager;

    private ActivityReplicaBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        audioPlayerMaxi = rootView.findViewById(R.id.audio_player_maxi);
        audioPlayerButton = rootView.findViewById(R.id.audio_player_button);
        closeButton = rootView.findViewById(R.id.close_button);
        contentProgressBar = rootView.findViewById(R.id.content_progress_bar);
        icReplicaNext = rootView.findViewById(R.id.ic_replica_next);
        icReplicaPrev = rootView.findViewById(R.id.ic_replica_prev);
        nextPageView = rootView.findViewById(R.id.nextPageView);
        nextReplicaProgress = rootView.findViewById(R.id.next_replica_progress);
        pagenumLabel = rootView.findViewById(R.id.pagenum_label);
        prevPageView = rootView.findViewById(R.id.prevPageView);
        prevReplicaProgress = rootView.findViewById(R.id.prev_replica_progress);
        progressBar = rootView.findViewById(R.id.progress_bar);
        replicaBrowseButton = rootView.findViewById(R.id.replica_browse_button);
        replicaLayout = rootView.findViewById(R.id.replica_layout);
        replicaOverviewButton = rootView.findViewById(R.id.replica_overview_button);
        shareButton = rootView.findViewById(R.id.share_button);
        viewPager = rootView.findViewById(R.id.view_pager);
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReplicaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent only supplies layout params here. The root is attached by hand below when
        // attachToParent is true, and that requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_replica, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReplicaBinding bind(@NonNull View rootView) {
        // Throws ClassCastException when the given view is not a FrameLayout, before any child is
        // looked up.
        return new ActivityReplicaBinding((FrameLayout) rootView);
    }
}
