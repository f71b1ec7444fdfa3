/*
 * The three kinds of archive item a tap can open, one method each; ArchiveFragment implements it
 * and the view holders call it.
 */
package se.synenia.media.reader.screens.adapter.viewholder.listeners;

import se.synenia.media.reader.screens.adapter.items.SearchArticleItem;
import se.synenia.media.reader.screens.adapter.items.SearchIssueItem;
import se.synenia.media.reader.screens.adapter.items.SearchReplicaItem;

public interface ItemClickListener {
    void onArticleClicked(SearchArticleItem item);

    void onReplicaClicked(SearchReplicaItem item);

    void onIssueClicked(SearchIssueItem item);
}
