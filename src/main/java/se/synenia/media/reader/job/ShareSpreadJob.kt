package se.synenia.media.reader.job

import android.app.Activity
import android.content.Intent
import okhttp3.OkHttpClient
import se.synenia.media.reader.utils.Preferences
import se.synenia.prenlyapi.api.RestApiFactory
import unnamed.RpcClient
import unnamed.RpcRequest

/**
 * Asks the backend for the link a spread is shared by (the legacy call Sharing.shareSpread) and
 * offers it to the apps that share text. onSuccess or onFailure runs on the main thread first.
 */
class ShareSpreadJob(
    private val activity: Activity,
    private val partialId: String,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
) : Job() {

    override fun onRun(): Boolean {
        val url = try {
            val answer = RpcClient(client, Preferences.getRpcUrl())
                .call(RpcRequest("Sharing.shareSpread", hashMapOf("partial_id" to partialId), 1), false)
            RestApiFactory.objectMapper.readTree(answer.data).path("url").asText()
        } catch (exception: Exception) {
            activity.runOnUiThread(onFailure)
            throw exception
        }
        activity.runOnUiThread {
            onSuccess()
            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
            activity.startActivity(Intent.createChooser(share, null))
        }
        return true
    }

    companion object {
        private val client = OkHttpClient()
    }
}
