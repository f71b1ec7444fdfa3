package se.synenia.media.reader.screens.podcastepisode;

import org.orbitmvi.orbit.syntax.IntentContext;

import kotlin.jvm.functions.Function1;

/**
 * Bound to the view model. Kind 0 takes the argument as a String to queue an episode; any other
 * kind takes an IntentContext.
 */
public final /* synthetic */ class PodcastEpisodeViewModelIntent implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ PodcastEpisodeViewModel viewModel;

    public /* synthetic */ PodcastEpisodeViewModelIntent(PodcastEpisodeViewModel podcastEpisodeViewModel, int i) {
        this.kind = i;
        this.viewModel = podcastEpisodeViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every kind other than 0 falls to the default branch.
        switch (this.kind) {
            case 0:
                return PodcastEpisodeViewModel$queueEpisode$1.queueEpisode(this.viewModel, (String) obj);
            default:
                return PodcastEpisodeViewModel$startObservingAudioState$1$3.withPlayerState(this.viewModel, (IntentContext) obj);
        }
    }
}
