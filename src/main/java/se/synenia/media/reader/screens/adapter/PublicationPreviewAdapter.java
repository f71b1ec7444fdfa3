/*
 * Drives a RecyclerView of archive entries in three layouts: article hits, page hits and issue
 * cards. New lists are diffed against the current one so only changed rows update, and spanSizeAt
 * lets a grid give issues one column each and hits a full row. Hits remember whether their text is
 * expanded in a set of item ids that handleCollapsibleItem toggles and onBindViewHolder reads.
 */
package se.synenia.media.reader.screens.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

import se.synenia.media.reader.databinding.ItemIssuePreviewBinding;
import se.synenia.media.reader.databinding.ItemSearchHitBinding;
import se.synenia.media.reader.screens.adapter.items.CollapsibleTextItem;
import se.synenia.media.reader.screens.adapter.items.PublicationPreviewAdapterItem;
import se.synenia.media.reader.screens.adapter.items.SearchArticleItem;
import se.synenia.media.reader.screens.adapter.items.SearchIssueItem;
import se.synenia.media.reader.screens.adapter.items.SearchReplicaItem;
import se.synenia.media.reader.screens.adapter.viewholder.ArticleViewHolder;
import se.synenia.media.reader.screens.adapter.viewholder.IssuePreviewViewHolder;
import se.synenia.media.reader.screens.adapter.viewholder.ReplicaViewHolder;
import se.synenia.media.reader.screens.adapter.viewholder.listeners.ItemClickListener;
import se.synenia.media.reader.utils.Preferences;
import se.synenia.prenly.domain.model.Media;
import unnamed.DeferredCall;

/**
 * The archive list: issues side by side, SPAN_COUNT to a row, and search hits a row each.
 */
public class PublicationPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int SPAN_COUNT = 2;

    private static final int TYPE_ARTICLE = 0;
    private static final int TYPE_REPLICA = 1;
    private static final int TYPE_ISSUE = 2;

    private final ItemClickListener listener;
    /**
     * Keyed by item id rather than position, so an expanded hit stays expanded after the list is
     * replaced as long as its id is unchanged.
     */
    private final Set<Long> expandedItems = new HashSet<>();
    private List<PublicationPreviewAdapterItem> items = new ArrayList<>();

    public PublicationPreviewAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<PublicationPreviewAdapterItem> newItems) {
        // The diff is taken against the old list before it is replaced, and updates are dispatched
        // only after the new list is in place, so counts read during dispatch match it; the
        // incoming list is copied, so later changes to the caller's list don't reach the adapter.
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new SearchArchiveDiffUtil(newItems, items));
        items = new ArrayList<>(newItems);
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        PublicationPreviewAdapterItem item = items.get(position);
        if (item instanceof SearchArticleItem) return TYPE_ARTICLE;
        if (item instanceof SearchReplicaItem) return TYPE_REPLICA;
        // Anything that is not an article or page hit is shown with the issue layout.
        return TYPE_ISSUE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_ARTICLE:
                return new ArticleViewHolder(ItemSearchHitBinding.inflate(inflater, parent, false));
            case TYPE_REPLICA:
                return new ReplicaViewHolder(ItemSearchHitBinding.inflate(inflater, parent, false));
            default:
                return new IssuePreviewViewHolder(ItemIssuePreviewBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PublicationPreviewAdapterItem item = items.get(position);
        boolean expanded = expandedItems.contains(item.getId());
        // Issue rows get no expand state; an item that is not a hit must be a SearchIssueItem or
        // the cast fails.
        if (holder instanceof ArticleViewHolder) {
            ((ArticleViewHolder) holder).bind((SearchArticleItem) item, listener, expanded,
                    new DeferredCall(17, this, item));
        } else if (holder instanceof ReplicaViewHolder) {
            ((ReplicaViewHolder) holder).bind((SearchReplicaItem) item, listener, expanded,
                    new DeferredCall(17, this, item));
        } else {
            ((IssuePreviewViewHolder) holder).bind((SearchIssueItem) item, listener);
        }
    }

    /**
     * The span size of the item at position: an issue takes one column, anything else the row.
     */
    public static int spanSizeAt(PublicationPreviewAdapter adapter, int position) {
        // With SPAN_COUNT 2, issues sit two to a row while every hit takes the whole row.
        return adapter.getItemViewType(position) == TYPE_ISSUE ? 1 : SPAN_COUNT;
    }

    /**
     * Opens up the item's text, or shortens it again.
     */
    public static Unit handleCollapsibleItem(PublicationPreviewAdapter adapter, CollapsibleTextItem item) {
        // remove returns false when the id was absent, so one call both opens and closes the item.
        if (!adapter.expandedItems.remove(item.getId())) {
            adapter.expandedItems.add(item.getId());
        }
        // The row is found by equals on the wrapped source item, so the item must be in the
        // current list.
        adapter.notifyItemChanged(adapter.items.indexOf(item));
        // Returns Unit so Kotlin code can call it as a function returning Unit.
        return Unit.INSTANCE;
    }

    public static void loadThumbnail(ImageView view, Media media) {
        // The URL is the media host followed by the media id; without downloadable media the view
        // is left untouched.
        if (media != null && media.canBeDownloaded()) {
            Glide.with(view).load(Preferences.getMediaHostUrl() + media.getId()).into(view);
        }
    }
}
