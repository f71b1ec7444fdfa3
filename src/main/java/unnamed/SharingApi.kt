package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * The legacy call that gives the link an article is shared by.
 */
class SharingApi(@JvmField val client: RpcClient) {

    fun shareArticle(issueUid: String, articleId: Int): Single<ApiSuccessResponse> = Single.fromCallable {
        client.call(RpcRequest("Sharing.shareArticle", hashMapOf<String, Any?>("issue_uid" to issueUid, "article_id" to articleId), 1), false)
    }
}
