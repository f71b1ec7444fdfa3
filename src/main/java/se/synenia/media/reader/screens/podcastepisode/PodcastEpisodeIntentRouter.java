/*
 * Acts as one of three payload-free Orbit intent blocks for the podcast episode screen. invoke
 * casts its argument to IntentContext and dispatches on kind, with every value above 1 meaning
 * paused.
 */
package se.synenia.media.reader.screens.podcastepisode;

import org.orbitmvi.orbit.syntax.IntentContext;

import kotlin.jvm.functions.Function1;

public final class PodcastEpisodeIntentRouter implements Function1 {
    public final int kind;

    public PodcastEpisodeIntentRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        IntentContext intentContext = (IntentContext) obj;
        switch (this.kind) {
            case 0:
                return PodcastEpisodeLoadingStarted.startLoading(intentContext);
            case 1:
                return PodcastEpisodeLoadingStopped.stopLoading(intentContext);
            default:
                return PodcastEpisodePaused.markPaused(intentContext);
        }
    }
}
