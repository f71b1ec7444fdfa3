// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.replica.screens

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import se.synenia.prenly.domain.model.IssueIdentifier

class ReplicaActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun startActivityIntent(context: Context, contextIssueIdentifier: IssueIdentifier, issueIdentifier: IssueIdentifier): Intent =
            Intent(context, ReplicaActivity::class.java)
                .putExtra("context_issue_id", contextIssueIdentifier)
                .putExtra("issue_id", issueIdentifier)
    }
}
