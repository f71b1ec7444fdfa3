package se.synenia.media.reader.ads

import android.content.res.Configuration
import io.reactivex.rxjava3.core.Observable
import org.koin.java.KoinJavaComponent
import se.synenia.prenly.domain.advertising.model.InterstitialAd
import se.synenia.prenlyapi.api.PrenlyRestApiImpl
import unnamed.AppConfigProvider

/**
 * The ads of the app configuration: the interstitials between replica pages.
 */
class AdsManager(private val appConfigProvider: AppConfigProvider) {

    /**
     * The title's active interstitials from the backend: one ad after each page an ad names, in
     * the first part it names.
     */
    fun interstitialAds(titleId: Int): Observable<InterstitialAds> =
        KoinJavaComponent.get<PrenlyRestApiImpl>(PrenlyRestApiImpl::class.java).getAllActiveAds(titleId).map { response ->
            InterstitialAds(response.ads.flatMap { ad ->
                ad.pages.map { page ->
                    InterstitialAd(ad.uid, ad.name, ad.pages, ad.parts, ad.scriptPortrait, ad.scriptLandscape, page, ad.parts.firstOrNull() ?: 0)
                }
            })
        }

    fun script(ad: InterstitialAd, orientation: Int): String =
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) ad.scriptLandscape else ad.scriptPortrait
}
