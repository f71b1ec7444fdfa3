/*
 * Feeds the replica pager. submit() replaces the item list and notifies the pager. createFragment
 * picks the fragment by item type: a spread fragment for pages and spreads, with the scroll side
 * scrollPosForPage gives for that position; an ad fragment for interstitials; and an image
 * fragment for attachments.
 */
package se.synenia.media.reader.replica.screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import se.synenia.media.reader.replica.interstitials.InterstitialAdFragment

/**
 * The pages of the replica pager, one fragment per item, kept by the items' ids.
 */
class ReplicaPagerAdapter(
    activity: FragmentActivity,
    private val scrollPosForPage: (Int) -> ReplicaSpreadFragment.ScrollPos,
) : FragmentStateAdapter(activity) {

    private var items: List<ReplicaItem> = emptyList()

    /**
     * commitCallback runs once the pager knows the new items.
     */
    fun submit(items: List<ReplicaItem>, commitCallback: (() -> Unit)? = null) {
        this.items = items
        // Makes the pager query getItemId and containsItem again, so fragments whose ids are gone
        // are removed and fragments whose ids remain keep their state.
        notifyDataSetChanged()
        commitCallback?.invoke()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The item id serves as the fragment's stable id; a position past the end gives NO_ID.
     */
    override fun getItemId(position: Int): Long = items.getOrNull(position)?.id ?: RecyclerView.NO_ID

    override fun containsItem(itemId: Long): Boolean = items.any { it.id == itemId }

    /**
     * The when is exhaustive over the sealed ReplicaItem, so a new item type will not compile
     * until it is handled here.
     */
    override fun createFragment(position: Int): Fragment = when (val item = items[position]) {
        is ReplicaPageItem -> ReplicaSpreadFragment.newInstance(item.publicationId, listOf(item.page), scrollPosForPage(position))
        is ReplicaSpreadItem -> ReplicaSpreadFragment.newInstance(item.publicationId, item.spread.pages, scrollPosForPage(position))
        is InterstitialItem -> InterstitialAdFragment.newInstance(item.publicationId, item.adSlot)
        is ReplicaAttachmentItem -> ReplicaAttachmentsFragment.newInstance(item.publicationId, item.attachment)
    }
}
