// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.replica.screens

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import se.synenia.media.reader.replica.ReplicaSearchBoxes
import se.synenia.prenly.domain.model.IssueIdentifier

class ReplicaActivity : AppCompatActivity() {

    // As in the staged file.
    companion object {
        @JvmStatic
        @JvmOverloads
        fun startActivityIntent(
            context: Context,
            contextIssueIdentifier: IssueIdentifier,
            issueIdentifier: IssueIdentifier = contextIssueIdentifier,
            spreadId: Long? = null,
            pageNumber: Int? = null,
            searchBoxes: ReplicaSearchBoxes? = null,
        ): Intent =
            Intent(context, ReplicaActivity::class.java).apply {
                putExtra("context_issue_id", contextIssueIdentifier)
                putExtra("issue_id", issueIdentifier)
                spreadId?.takeIf { it != -1L }?.let { putExtra("spread_id", it) }
                pageNumber?.takeIf { it != -1 }?.let { putExtra("page_number", it) }
                searchBoxes?.let { putExtra("search_boxes", it) }
            }
    }
}
