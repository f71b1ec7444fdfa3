/*
 * Shows each article of a fixed list as one padded TextView row. A bound row's click listener
 * carries the row's article and holder, and the companion's onArticleClicked hands the article to
 * the callback the adapter was built with.
 */
package se.synenia.media.reader.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import unnamed.PairClickDispatcher

/**
 * The articles of the issue open in the article reader; a tap on one picks it.
 */
class ArticleListAdapter(
    private val items: List<ArticleListItem>,
    private val onArticleSelected: (ArticleListItem.ArticleListItemArticle) -> Unit,
) : RecyclerView.Adapter<ArticleListAdapter.ItemViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder.ArticleViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            // Converts 12 dp to pixels, truncated: density 2.0 gives 24 px, and 1.5 gives 18 px.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }, onArticleSelected)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

    sealed class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ArticleListItem)

        class ArticleViewHolder(
            private val textView: TextView,
            private val onArticleSelected: (ArticleListItem.ArticleListItemArticle) -> Unit,
        ) : ItemViewHolder(textView) {

            override fun bind(item: ArticleListItem) {
                // Every item must be an article. The cast throws for any other ArticleListItem
                // subtype.
                val article = item as ArticleListItem.ArticleListItemArticle
                // A null section is dropped: "Sports: Match report" with a section, and just
                // "Match report" without one.
                textView.text = listOfNotNull(article.section, article.headline).joinToString(": ")
                // The listener is replaced on every bind, so a recycled row acts on the article
                // bound to it now.
                textView.setOnClickListener(PairClickDispatcher(0, article, this))
            }

            companion object {
                /**
                 * Static, so it can be reached with the holder passed in explicitly. The view
                 * argument is unused.
                 */
                @JvmStatic
                fun onArticleClicked(item: ArticleListItem.ArticleListItemArticle, holder: ArticleViewHolder, view: View) =
                    holder.onArticleSelected(item)
            }
        }
    }
}
