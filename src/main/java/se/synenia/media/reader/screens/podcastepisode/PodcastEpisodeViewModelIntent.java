/*
 * Binds the episode ViewModel and a kind into one Function1. The type of invoke's argument depends
 * on the kind: kind 0 treats it as a String to queue, and any other kind treats it as an
 * IntentContext.
 */
package se.synenia.media.reader.screens.podcastepisode;

import org.orbitmvi.orbit.syntax.IntentContext;

import kotlin.jvm.functions.Function1;

public final class PodcastEpisodeViewModelIntent implements Function1 {
    public final int kind;
    public final PodcastEpisodeViewModel viewModel;

    public PodcastEpisodeViewModelIntent(PodcastEpisodeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PodcastEpisodeQueue.queueEpisode(this.viewModel, (String) obj);
            default:
                return PodcastEpisodePlayerState.withPlayerState(this.viewModel, (IntentContext) obj);
        }
    }
}
