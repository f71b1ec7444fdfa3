/*
 * Shows each title's name as a plain TextView row. Each holder remembers the title it was bound to
 * last. Its click listener, set once when the holder is created, reads that title at tap time and
 * passes it to the TitleClickListener.
 */
package se.synenia.media.reader.screens.usertitlepicker.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.synenia.prenly.domain.model.Title
import unnamed.PairClickDispatcher

/**
 * The titles to choose from, by name.
 */
class TitleAdapter(private val listener: TitleClickListener) : RecyclerView.Adapter<TitleAdapter.TitleViewHolder>() {
    private var titles: List<Title> = emptyList()

    fun setTitles(titles: List<Title>) {
        this.titles = titles
        // All rows are rebound, since no diff of the lists is made.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val holder = TitleViewHolder(TextView(parent.context).apply {
            setTextAppearance(android.R.style.TextAppearance_Medium)
            setPadding(48, 32, 48, 32)
        })
        // Set once at creation rather than on each bind. The holder itself is passed, so a
        // recycled row reports whatever title it holds when tapped.
        holder.itemView.setOnClickListener(PairClickDispatcher(16, holder, listener))
        return holder
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) = holder.bind(titles[position])

    fun interface TitleClickListener {
        fun onTitleClicked(title: Title)
    }

    class TitleViewHolder(private val name: TextView) : RecyclerView.ViewHolder(name) {
        private var title: Title? = null

        fun bind(title: Title) {
            this.title = title
            name.text = title.name
        }

        companion object {
            @JvmStatic
            fun onTitleClicked(holder: TitleViewHolder, listener: TitleClickListener, view: View) {
                // Null until the first bind; a tap then does nothing.
                holder.title?.let { listener.onTitleClicked(it) }
            }
        }
    }
}
