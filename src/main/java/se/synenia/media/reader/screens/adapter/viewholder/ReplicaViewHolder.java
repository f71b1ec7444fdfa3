/*
 * Shows a replica search hit in the row that SearchHitViewHolder fills and sends a tap on the row
 * to the ItemClickListener. bind passes the hit's title name, date, headline, excerpt and media to
 * bindHit with the expansion state and excerpt callback. onSearchReplicaClicked passes an item to
 * the listener's replica method and ignores the view.
 */
package se.synenia.media.reader.screens.adapter.viewholder;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.synenia.media.reader.databinding.ItemSearchHitBinding;
import se.synenia.media.reader.screens.adapter.items.SearchReplicaItem;
import se.synenia.media.reader.screens.adapter.viewholder.listeners.ItemClickListener;
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceReplicaItem;
import unnamed.PairClickDispatcher;

public class ReplicaViewHolder extends SearchHitViewHolder {

    public ReplicaViewHolder(ItemSearchHitBinding binding) {
        super(binding);
    }

    public void bind(SearchReplicaItem item, ItemClickListener listener, boolean expanded, Function0<Unit> onExcerptClicked) {
        SearchSourceReplicaItem replica = item.getItem();
        bindHit(replica.getTitleName(), replica.getPublicationDate(), replica.getHeadline(), replica.getExcerpt(),
                replica.getMedia(), expanded, onExcerptClicked);
        // Set on every bind, so a reused row does not keep the earlier item's click target.
        itemView.setOnClickListener(new PairClickDispatcher(13, listener, item));
    }

    public static void onSearchReplicaClicked(ItemClickListener listener, SearchReplicaItem item, View view) {
        listener.onReplicaClicked(item);
    }
}
