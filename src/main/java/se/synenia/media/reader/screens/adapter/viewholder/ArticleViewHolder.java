/*
 * Shows an article search hit in the row that SearchHitViewHolder fills and sends a tap on the row
 * to the ItemClickListener. bind passes the hit's fields, the excerpt's expanded state and its
 * click callback through to bindHit. onSearchArticleClicked hands an item to the listener's
 * article method and ignores the view.
 */
package se.synenia.media.reader.screens.adapter.viewholder;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import se.synenia.media.reader.databinding.ItemSearchHitBinding;
import se.synenia.media.reader.screens.adapter.items.SearchArticleItem;
import se.synenia.media.reader.screens.adapter.viewholder.listeners.ItemClickListener;
import se.synenia.media.reader.screens.archive.datasource.items.SearchSourceArticleItem;
import unnamed.PairClickDispatcher;

public class ArticleViewHolder extends SearchHitViewHolder {

    public ArticleViewHolder(ItemSearchHitBinding binding) {
        super(binding);
    }

    public void bind(SearchArticleItem item, ItemClickListener listener, boolean expanded, Function0<Unit> onExcerptClicked) {
        SearchSourceArticleItem article = item.getItem();
        bindHit(article.getTitleName(), article.getPublicationDate(), article.getHeadline(), article.getExcerpt(),
                article.getMedia(), expanded, onExcerptClicked);
        // Set on each bind, so a recycled row replaces the click target of the item it showed
        // before.
        itemView.setOnClickListener(new PairClickDispatcher(1, listener, item));
    }

    public static void onSearchArticleClicked(ItemClickListener listener, SearchArticleItem item, View view) {
        listener.onArticleClicked(item);
    }
}
