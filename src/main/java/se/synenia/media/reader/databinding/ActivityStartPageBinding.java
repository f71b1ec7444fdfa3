/*
 * Binds the activity_start_page layout. inflate builds the tree, and bind casts the root to
 * FrameLayout, looks up the audio player, the instructions container, the tab bar and the view
 * pager by id, and wraps the included no_app_config_view in a ViewNoAppConfigBinding. The private
 * constructor only stores what bind found, so a binding always comes from bind or inflate.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import se.synenia.media.reader.R;
import se.synenia.media.reader.audio.AudioPlayerView;

/**
 * The view binding of res/layout/activity_start_page.xml, as view binding generates it.
 */
public final class ActivityStartPageBinding {

    @NonNull private final FrameLayout rootView;
    @NonNull public final AudioPlayerView audioPlayer;
    @NonNull public final FrameLayout instructionsContainer;
    @NonNull public final ViewNoAppConfigBinding noAppConfigView;
    @NonNull public final LinearLayout tabBar;
    @NonNull public final ViewPager2 viewPager;

    private ActivityStartPageBinding(@NonNull FrameLayout rootView, @NonNull AudioPlayerView audioPlayer,
                                     @NonNull FrameLayout instructionsContainer,
                                     @NonNull ViewNoAppConfigBinding noAppConfigView, @NonNull LinearLayout tabBar,
                                     @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.audioPlayer = audioPlayer;
        this.instructionsContainer = instructionsContainer;
        this.noAppConfigView = noAppConfigView;
        this.tabBar = tabBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater gets the parent for layout params but attachToRoot false, so it returns the
        // layout's own root. A caller asking to attach must pass a non-null parent.
        View root = inflater.inflate(R.layout.activity_start_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartPageBinding bind(@NonNull View rootView) {
        // Arguments follow the constructor's parameter order. Each lookup returns null for an id
        // the layout lacks, and @NonNull does not stop that at runtime.
        return new ActivityStartPageBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.audio_player),
                rootView.findViewById(R.id.instructions_container),
                ViewNoAppConfigBinding.bind(rootView.findViewById(R.id.no_app_config_view)),
                rootView.findViewById(R.id.tab_bar),
                rootView.findViewById(R.id.view_pager));
    }
}
