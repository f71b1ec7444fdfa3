/*
 * Serves as one of several payload-free Orbit intent blocks for podcast details, chosen by kind.
 * invoke casts its argument to IntentContext and hands it to the matching handler.
 */
package se.synenia.media.reader.screens.podcastdetails;

import org.orbitmvi.orbit.syntax.IntentContext;

import kotlin.jvm.functions.Function1;

public final class PodcastDetailsIntentRouter implements Function1 {
    public final int kind;

    public PodcastDetailsIntentRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        IntentContext intentContext = (IntentContext) obj;
        switch (this.kind) {
            case 0:
                return PodcastDetailsLoadingStarted.startLoading(intentContext);
            case 1:
                return PodcastDetailsLoadingStopped.stopLoading(intentContext);
            // Every kind other than 0 or 1 marks the latest episode paused.
            default:
                return PodcastDetailsLatestPaused.markLatestPaused(intentContext);
        }
    }
}
