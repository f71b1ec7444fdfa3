/*
 * Binds a view model and one stored argument into a function over an orbit IntentContext, so the
 * intent body can run later once that context is supplied. The kind chosen at construction selects
 * between marking playback, reading player state and applying loaded episodes.
 */
package se.synenia.media.reader.widget.startpage;

import java.util.List;

import org.orbitmvi.orbit.syntax.IntentContext;

import kotlin.jvm.functions.Function1;

public final class PodcastStartPageBoundIntent implements Function1 {
    public final int kind;
    public final PodcastStartPageViewModel viewModel;
    public final Object argument;

    public PodcastStartPageBoundIntent(PodcastStartPageViewModel viewModel, Object argument, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every kind receives an IntentContext, so the cast is done once before dispatch.
        IntentContext intentContext = (IntentContext) obj;
        switch (this.kind) {
            case 0:
                return PodcastStartPagePlay.markPlaying(this.viewModel, (String) this.argument, intentContext);
            case 1:
                return PodcastStartPagePlay.withPlayerState(this.viewModel, (String) this.argument, intentContext);
            default:
                // Any kind other than 0 or 1 lands here and expects the stored argument to be a
                // List.
                return PodcastStartPageLoaded.withEpisodes(this.viewModel, (List) this.argument, intentContext);
        }
    }
}
