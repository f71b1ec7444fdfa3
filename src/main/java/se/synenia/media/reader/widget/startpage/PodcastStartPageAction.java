/*
 * Wraps one of three start-page calls as a single-argument function. The kind fixed at
 * construction selects the call and decides how target and argument are cast.
 */
package se.synenia.media.reader.widget.startpage;

import org.orbitmvi.orbit.syntax.IntentContext;

import kotlin.jvm.functions.Function1;

public final class PodcastStartPageAction implements Function1 {
    public final int kind;
    public final Object target;

    public PodcastStartPageAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kinds 0 and 1 need an episode item as target, and any other kind needs a view model. A
        // target of the wrong type fails with ClassCastException.
        switch (this.kind) {
            case 0:
                return PodcastStartPagePaused.markPaused((PodcastEpisodeItem) this.target, (IntentContext) obj);
            case 1:
                return PodcastStartPageQueue.queueEpisode((PodcastEpisodeItem) this.target, (String) obj);
            default:
                return PodcastStartPagePlayerState.withPlayerState((PodcastStartPageViewModel) this.target, (IntentContext) obj);
        }
    }
}
