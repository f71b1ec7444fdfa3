package unnamed

import io.reactivex.rxjava3.core.Single

/**
 * The legacy call for the title groups the start page's "dynamic" part shows.
 */
class TitleRepository(@JvmField val client: RpcClient) {

    fun requestAllAvailableTitleGroups(): Single<ApiSuccessResponse> = Single.fromCallable {
        client.call(RpcRequest("Title.getAllAvailableTitleGroups", HashMap(), 0), false)
    }
}
