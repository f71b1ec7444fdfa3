/*
 * Shows a grid of page thumbnails and a bar of section bookmarks, and returns the tapped page to
 * the caller as the activity result. Callers build the intent with startActivityIntent. onCreate
 * reads the same extras back, passes them to the view model's load, and observes its items and
 * bookmarks. A tap puts the issue, spread id and page number in the result and finishes the
 * activity.
 */
package se.synenia.media.reader.screens.replicaoverview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.synenia.media.reader.R
import se.synenia.media.reader.screens.replicaoverview.adapter.ReplicaOverviewAdapter
import se.synenia.prenly.domain.model.IssueIdentifier

/**
 * The pages of a collective work as thumbnails, with its sections as bookmarks. A tapped page is
 * handed back as the result.
 */
class ReplicaOverviewActivity : AppCompatActivity(R.layout.activity_replica_overview) {

    private val viewModel: ReplicaOverviewViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain both overview_list and bookmarks, or these non-null assertions
        // throw.
        val list = findViewById<RecyclerView>(R.id.overview_list)!!
        val adapter = ReplicaOverviewAdapter { issueIdentifier, spreadId, pageNumber ->
            setResult(RESULT_OK, Intent()
                .putExtra(EXTRA_ISSUE_IDENTIFIER, issueIdentifier)
                .putExtra(EXTRA_SPREAD_ID, spreadId.takeIf { it > 0 } ?: -1L)
                .putExtra(EXTRA_PAGE_NUMBER, pageNumber))
            finish()
        }
        // Two thumbnails per row.
        list.layoutManager = GridLayoutManager(this, 2)
        list.adapter = adapter
        viewModel.items.observe(this, adapter::submit)
        // The bar is rebuilt on every emission. Bookmarks with an empty name, as placeholders and
        // spreads without a named part have, get no entry.
        viewModel.bookmarks.observe(this) { bookmarks ->
            val bar = findViewById<LinearLayout>(R.id.bookmarks)!!
            bar.removeAllViews()
            bookmarks.filter { it.name.isNotEmpty() }.forEach { bookmark ->
                bar.addView(TextView(this).apply {
                    text = bookmark.name
                    setPadding(24, 16, 24, 16)
                    // The position is looked up when the bookmark is tapped, in the list the
                    // adapter holds then, and it is the first item whose bookmark equals this one.
                    setOnClickListener { list.scrollToPosition(adapter.items.indexOfFirst { it.bookmark == bookmark }) }
                })
            }
        }
        // Both identifiers are required extras. The -1 sent for no spread is turned back into null
        // here.
        viewModel.load(
            IntentCompat.getParcelableExtra(intent, ARG_CONTEXT_ISSUE_ID, IssueIdentifier::class.java)!!,
            IntentCompat.getParcelableExtra(intent, ARG_ISSUE_ID, IssueIdentifier::class.java)!!,
            intent.getLongExtra(ARG_SPREAD_ID, -1L).takeIf { it != -1L },
        )
    }

    companion object {
        private const val ARG_CONTEXT_ISSUE_ID = "context_issue_id"
        private const val ARG_ISSUE_ID = "issue_id"
        private const val ARG_SPREAD_ID = "spread_id"
        const val EXTRA_ISSUE_IDENTIFIER = "prenly.ISSUE_IDENTIFIER"
        const val EXTRA_SPREAD_ID = "prenly.SPREAD_ID"
        const val EXTRA_PAGE_NUMBER = "prenly.PAGE_NUMBER"

        /**
         * A null spreadId is stored as -1, which onCreate reads back as null.
         */
        @JvmStatic
        fun startActivityIntent(
            context: Context,
            contextIssueIdentifier: IssueIdentifier,
            issueIdentifier: IssueIdentifier,
            spreadId: Long?,
        ): Intent = Intent(context, ReplicaOverviewActivity::class.java)
            .putExtra(ARG_CONTEXT_ISSUE_ID, contextIssueIdentifier)
            .putExtra(ARG_ISSUE_ID, issueIdentifier)
            .putExtra(ARG_SPREAD_ID, spreadId ?: -1L)
    }
}
