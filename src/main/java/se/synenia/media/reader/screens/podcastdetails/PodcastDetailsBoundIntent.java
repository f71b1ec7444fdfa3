/*
 * Holds a payload and an integer kind as one Kotlin Function1, so a single class can act as
 * several Orbit intent blocks for podcast details. invoke casts the payload to the type the chosen
 * handler expects and passes it along with the IntentContext. If the payload type does not match
 * the kind, the cast throws ClassCastException.
 */
package se.synenia.media.reader.screens.podcastdetails;

import org.orbitmvi.orbit.syntax.IntentContext;

import se.synenia.prenly.domain.model.net.DataResult;

import kotlin.jvm.functions.Function1;

public final class PodcastDetailsBoundIntent implements Function1 {
    public final int kind;
    public final Object payload;

    public PodcastDetailsBoundIntent(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object intentContext) {
        switch (this.kind) {
            case 0:
                return PodcastDetailsLoaded.withPodcast((DataResult) this.payload, (IntentContext) intentContext);
            case 1:
                return PodcastDetailsEpisodePaused.markPaused((PodcastDetailsAction.PauseEpisode) this.payload, (IntentContext) intentContext);
            case 2:
                return PodcastDetailsPlayerState.withPlayerState((PodcastDetailsViewModel) this.payload, (IntentContext) intentContext);
            // Every kind other than 0, 1 or 2 lands here, including out-of-range values.
            default:
                return PodcastDetailsScrollState.withScrollState((PodcastDetailsAction.ScreenScrolled) this.payload, (IntentContext) intentContext);
        }
    }
}
