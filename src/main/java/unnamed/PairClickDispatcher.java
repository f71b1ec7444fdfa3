/*
 * Lets a single listener class serve many unrelated click sites: each instance stores an int
 * selector and two untyped values, and onClick switches on the selector, casts the two values to
 * the types that case expects and passes them with the clicked view to one static handler. The
 * constructor checks nothing, so the pairing of id with value types is a contract with whoever
 * builds the listener; a mismatch appears only at click time as ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.snackbar.Snackbar;

import java.net.URL;

import se.synenia.media.reader.activity.ArticleListAdapter;
import se.synenia.media.reader.activity.ArticleListItem;
import se.synenia.media.reader.activity.AudioQueueAdapter;
import se.synenia.media.reader.audio.AudioMaxiPlayerView;
import se.synenia.media.reader.audio.AudioPlayerView;
import se.synenia.media.reader.dialog.SubscriptionModalDialog;
import se.synenia.media.reader.model.articlereader.FragmentMediaContainer;
import se.synenia.media.reader.screens.adapter.items.SearchArticleItem;
import se.synenia.media.reader.screens.adapter.items.SearchReplicaItem;
import se.synenia.media.reader.screens.adapter.items.TitleOverviewItem;
import se.synenia.media.reader.screens.adapter.viewholder.ArticleViewHolder;
import se.synenia.media.reader.screens.adapter.viewholder.ReplicaViewHolder;
import se.synenia.media.reader.screens.adapter.viewholder.listeners.ItemClickListener;
import se.synenia.media.reader.screens.replicaoverview.adapter.items.FirstPageItem;
import se.synenia.media.reader.screens.replicaoverview.adapter.viewholder.PageClickListener;
import se.synenia.media.reader.screens.replicaoverview.adapter.viewholder.ReplicaOverviewViewHolder;
import se.synenia.media.reader.screens.titlesoverview.TitlesOverviewItemViewHolder;
import se.synenia.media.reader.screens.usertitlepicker.adapter.TitleAdapter;
import se.synenia.media.reader.widget.ReaderPageLayout;
import se.synenia.media.reader.widget.startpage.BannerStartPageComponent;
import se.synenia.media.reader.widget.startpage.CarouselAdapter;
import se.synenia.media.reader.widget.startpage.IssueViewHolder;
import se.synenia.prenly.domain.model.startpage.banner.BannerTarget;
import se.synenia.prenly.domain.model.startpage.banner.BannerTargetLink;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click listener that forwards the click to one of several handlers, chosen by {@link #id},
 * passing along the two captured values.
 */
public final class PairClickDispatcher implements View.OnClickListener {

    /**
     * Selects the case in onClick; 0 to 25 are named cases and any other value, negative included,
     * runs the default branch.
     */
    public final int id;
    /**
     * Captured once at construction and never reassigned, so the same pair reaches the handler on
     * every click.
     */
    public final Object first;
    public final Object second;

    public PairClickDispatcher(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    /**
     * Casts run on each click rather than at construction. Each case returns right after its
     * single call, so one handler runs per click, always receiving the clicked view last. A null
     * value passes its cast and reaches the handler as null.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Argument order differs by case: here the item comes first and the holder second,
                // while cases 1, 12 and 13 put the listener first and case 16 puts the holder
                // first and the listener second.
                ArticleListAdapter.ItemViewHolder.ArticleViewHolder.onArticleClicked((ArticleListItem.ArticleListItemArticle) this.first, (ArticleListAdapter.ItemViewHolder.ArticleViewHolder) this.second, view);
                return;
            case 1:
                ArticleViewHolder.onSearchArticleClicked((ItemClickListener) this.first, (SearchArticleItem) this.second, view);
                return;
            case 2:
                // Cases 2 and 3 carry a no-argument callback as second value; cases 4 and 17 carry
                // a one-argument callback as first. These are raw types, so the cast checks only
                // the interface and a wrong parameter type fails later, when the callback is
                // invoked.
                AudioMaxiPlayerView.onMaxiPlayerActionClicked((AudioMaxiPlayerView) this.first, (Function0) this.second, view);
                return;
            case 3:
                AudioPlayerView.onPlayerActionClicked((AudioPlayerView) this.first, (Function0) this.second, view);
                return;
            case 4:
                AudioQueueAdapter.ItemViewHolder.onQueueItemClicked((Function1) this.first, (AudioPlayerView.AudioQueueItemModel) this.second, view);
                return;
            case 5:
                // Cases 5 and 6 both take the same component as first value and differ only in
                // whether second is a link or a target.
                BannerStartPageComponent.onBannerLinkClicked((BannerStartPageComponent) this.first, (BannerTargetLink) this.second, view);
                return;
            case 6:
                BannerStartPageComponent.onBannerTargetClicked((BannerStartPageComponent) this.first, (BannerTarget) this.second, view);
                return;
            case 7:
                CarouselAdapter.onIssueClicked((CarouselAdapter) this.first, (IssueViewHolder) this.second, view);
                return;
            case 8:
                io.didomi.sdk.F8.w((io.didomi.sdk.F2) this.first, (io.didomi.sdk.F8) this.second, view);
                return;
            case 9:
                // Cases 9 and 11 take a Context as second value alongside their view-side object.
                FragmentMediaContainer.onMediaClicked((FragmentMediaContainer) this.first, (Context) this.second, view);
                return;
            case 10:
                io.didomi.sdk.M9.e((io.didomi.sdk.F9.a) this.first, (io.didomi.sdk.B9.c) this.second, view);
                return;
            case 11:
                ReaderPageLayout.onPageClicked((ReaderPageLayout) this.first, (Context) this.second, view);
                return;
            case 12:
                ReplicaOverviewViewHolder.onFirstPageClicked((PageClickListener) this.first, (FirstPageItem) this.second, view);
                return;
            case 13:
                ReplicaViewHolder.onSearchReplicaClicked((ItemClickListener) this.first, (SearchReplicaItem) this.second, view);
                return;
            case 14:
                // Forward the click to the wrapped listener, then dismiss the bar.
                Snackbar snackbar = (Snackbar) this.first;
                View.OnClickListener listener = (View.OnClickListener) this.second;
                // The wrapped listener runs while the bar is still showing. If it throws,
                // dismiss is never reached and the bar stays up.
                listener.onClick(view);
                snackbar.dismiss();
                return;
            case 15:
                SubscriptionModalDialog.onLinkClicked((SubscriptionModalDialog) this.first, (URL) this.second, view);
                return;
            case 16:
                TitleAdapter.TitleViewHolder.onTitleClicked((TitleAdapter.TitleViewHolder) this.first, (TitleAdapter.TitleClickListener) this.second, view);
                return;
            case 17:
                TitlesOverviewItemViewHolder.onTitleOverviewItemClicked((Function1) this.first, (TitleOverviewItem) this.second, view);
                return;
            case 18:
                io.didomi.sdk.V6.u((io.didomi.sdk.F2) this.first, (io.didomi.sdk.V6) this.second, view);
                return;
            case 19:
                io.didomi.sdk.c5.c((io.didomi.sdk.X4) this.first, (io.didomi.sdk.c5) this.second, view);
                return;
            case 20:
                io.didomi.sdk.c7.g((io.didomi.sdk.c7) this.first, (io.didomi.sdk.a7.b) this.second, view);
                return;
            case 21:
                io.didomi.sdk.e5.d((io.didomi.sdk.e5) this.first, (io.didomi.sdk.Y4) this.second, view);
                return;
            case 22:
                io.didomi.sdk.g8.b((io.didomi.sdk.q8.a) this.first, (io.didomi.sdk.f8.a) this.second, view);
                return;
            case 23:
                io.didomi.sdk.j8.b((io.didomi.sdk.f8.a) this.first, (io.didomi.sdk.q8.d) this.second, view);
                return;
            case 24:
                io.didomi.sdk.k8.b((io.didomi.sdk.f8.a) this.first, (io.didomi.sdk.q8.e) this.second, view);
                return;
            case 25:
                io.didomi.sdk.y7.b((io.didomi.sdk.s7.a) this.first, (io.didomi.sdk.O6.f) this.second, view);
                return;
            // An unknown id is not rejected by the switch; it fails, if at all, at these casts.
            default:
                io.didomi.sdk.y9.s((io.didomi.sdk.y9) this.first, (AppCompatButton) this.second, view);
                return;
        }
    }
}
