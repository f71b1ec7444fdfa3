/*
 * Lists start page articles as rows built in code, each a headline above an excerpt. setArticles
 * replaces the whole list. A tap on a row builds an IssueIdentifier from the article's title and
 * issue ids and starts ReplicaActivity at an Article destination for that article.
 */
package se.synenia.media.reader.widget.startpage

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.synenia.media.reader.replica.screens.ReplicaActivity
import se.synenia.media.reader.replica.screens.state.ReplicaSubDestination
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.startpage.StartPageArticle

/**
 * Article teasers: headline and excerpt; tapping one opens its issue at the article.
 */
class ArticlesStartPageComponentAdapter : RecyclerView.Adapter<ArticlesStartPageComponentAdapter.ArticleViewHolder>() {
    private var articles: List<StartPageArticle> = emptyList()

    /**
     * The list is replaced outright with no diff, so notifyDataSetChanged rebinds every visible
     * row.
     */
    fun setArticles(articles: List<StartPageArticle>) {
        this.articles = articles
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = articles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val headline = TextView(parent.context).apply { setTextAppearance(android.R.style.TextAppearance_Medium) }
        val excerpt = TextView(parent.context)
        val item = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            // The row padding is in raw pixels, so it does not scale with the screen density.
            setPadding(24, 12, 24, 12)
            addView(headline)
            addView(excerpt)
        }
        return ArticleViewHolder(item, headline, excerpt)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val article = articles[position]
        holder.headline.text = article.headline
        holder.excerpt.text = article.excerpt
        // The listener is set again at every bind, so it captures the article that now sits at
        // this position in a recycled row.
        holder.itemView.setOnClickListener {
            val issue = IssueIdentifier(article.titleId, article.issueId)
            // The article's id is converted with toInt for the Article destination, and its issue
            // is passed as both issue arguments.
            it.context.startActivity(ReplicaActivity.startActivityWithDestinationIntent(it.context, issue, issue, ReplicaSubDestination.Article(article.id.toInt())))
        }
    }

    /**
     * Holds on to the two text views so that binding can set them without looking them up.
     */
    class ArticleViewHolder(item: LinearLayout, val headline: TextView, val excerpt: TextView) : RecyclerView.ViewHolder(item)
}
