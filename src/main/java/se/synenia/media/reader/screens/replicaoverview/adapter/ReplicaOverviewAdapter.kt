/*
 * Shows the overview items in a RecyclerView with one row layout. A new list is applied through a
 * DiffUtil diff, and rows are bound by ReplicaOverviewViewHolder with the click listener.
 */
package se.synenia.media.reader.screens.replicaoverview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import se.synenia.media.reader.R
import se.synenia.media.reader.screens.replicaoverview.adapter.items.OverviewItem
import se.synenia.media.reader.screens.replicaoverview.adapter.viewholder.PageClickListener
import se.synenia.media.reader.screens.replicaoverview.adapter.viewholder.ReplicaOverviewViewHolder

class ReplicaOverviewAdapter(private val listener: PageClickListener) : RecyclerView.Adapter<ReplicaOverviewViewHolder>() {

    /**
     * The activity reads this to find the row that belongs to a tapped bookmark.
     */
    var items: List<OverviewItem> = emptyList()
        private set

    /**
     * Only the rows that changed are bound again.
     */
    fun submit(newItems: List<OverviewItem>) {
        // The diff is computed while items still holds the old list, which is why it is assigned
        // only afterwards.
        val diff = DiffUtil.calculateDiff(ReplicaOverviewDiffUtil(newItems, items))
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReplicaOverviewViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_replica_overview, parent, false))

    override fun onBindViewHolder(holder: ReplicaOverviewViewHolder, position: Int) = holder.bind(items[position], listener)
}
