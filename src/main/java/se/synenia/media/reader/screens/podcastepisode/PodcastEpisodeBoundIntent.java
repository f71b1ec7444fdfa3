package se.synenia.media.reader.screens.podcastepisode;

import org.orbitmvi.orbit.syntax.IntentContext;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 expects a PodcastEpisodeItem payload; any other kind expects a ScreenScrolled action.
 */
public final /* synthetic */ class PodcastEpisodeBoundIntent implements Function1 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object payload;

    public /* synthetic */ PodcastEpisodeBoundIntent(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return PodcastEpisodeViewModel$loadPodcast$2$3.withEpisode((PodcastEpisodeItem) this.payload, (IntentContext) obj);
            default:
                return PodcastEpisodeViewModel$updateScrollState$1.withScrollState((PodcastEpisodeAction.ScreenScrolled) this.payload, (IntentContext) obj);
        }
    }
}
