package unnamed

import okhttp3.OkHttpClient

/**
 * The HTTP client the REST API and the legacy calls go through (Koin name "PrenlyApi").
 */
class PrenlyApiClient(builder: ApiClientBuilder) {

    val okHttpClient: OkHttpClient = builder.build()
}
