package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * The legacy call that gives the link an article is shared by.
 */
class SharingApi(@JvmField val client: RpcClient) {

    fun shareArticle(issueUid: String, articleId: Int): Single<ApiSuccessResponse> = Single.fromCallable { ResultSupplier(this, issueUid, articleId).invoke() as ApiSuccessResponse }
}
