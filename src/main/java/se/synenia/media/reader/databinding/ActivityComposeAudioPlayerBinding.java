/*
 * Binds the views of the activity_compose_audio_player layout. inflate builds the view tree and
 * hands its root to bind. bind casts the root to FrameLayout and looks up the audio player and the
 * compose view by id, and the constructor keeps all three in final fields that callers read
 * through getRoot and the public fields.
 */
package se.synenia.media.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import se.synenia.media.reader.R;
import se.synenia.media.reader.audio.AudioPlayerView;

/**
 * The view binding of res/layout/activity_compose_audio_player.xml, as view binding generates it.
 */
public final class ActivityComposeAudioPlayerBinding {

    @NonNull private final FrameLayout rootView;
    @NonNull public final AudioPlayerView audioPlayer;
    @NonNull public final ComposeView composeView;

    private ActivityComposeAudioPlayerBinding(@NonNull FrameLayout rootView, @NonNull AudioPlayerView audioPlayer,
                                              @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.audioPlayer = audioPlayer;
        this.composeView = composeView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityComposeAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityComposeAudioPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for its layout params, and attaching happens by hand below, so
        // bind always gets the layout's own root. When attachToParent is true, the parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_compose_audio_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityComposeAudioPlayerBinding bind(@NonNull View rootView) {
        return new ActivityComposeAudioPlayerBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.audio_player), rootView.findViewById(R.id.compose_view));
    }
}
