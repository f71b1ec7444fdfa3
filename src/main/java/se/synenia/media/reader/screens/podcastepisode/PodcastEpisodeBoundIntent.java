/*
 * Holds a payload and a kind as one Function1 for podcast episode intents. Kind 0 expects an
 * episode item and any other kind expects a scroll action. invoke casts the payload to match and
 * passes the IntentContext to the handler.
 */
package se.synenia.media.reader.screens.podcastepisode;

import org.orbitmvi.orbit.syntax.IntentContext;

import kotlin.jvm.functions.Function1;

public final class PodcastEpisodeBoundIntent implements Function1 {
    public final int kind;
    public final Object payload;

    public PodcastEpisodeBoundIntent(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object intentContext) {
        switch (this.kind) {
            case 0:
                return PodcastEpisodeLoaded.withEpisode((PodcastEpisodeItem) this.payload, (IntentContext) intentContext);
            default:
                return PodcastEpisodeScrollState.withScrollState((PodcastEpisodeAction.ScreenScrolled) this.payload, (IntentContext) intentContext);
        }
    }
}
